/*
 * Renders CurrentPackage entries as rows with a title on the left and a value on the right, with
 * no click handling.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mn.gmobile.mygmobile.Data.CurrentPackage
import mn.gmobile.mygmobile.R

class CurrentPackageAdapter(
    private val items: List<CurrentPackage>
): RecyclerView.Adapter<CurrentPackageAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentPackageAdapter.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: CurrentPackageAdapter.ViewHolder, position: Int) {
        holder.bind(items[position])
    }
    inner class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.my_current_package, parent, false)
    ){
        /**
         * The safe calls mean that a layout without leftText or rightText skips that field instead
         * of throwing, so such a row shows only one side.
         */
        fun bind(item: CurrentPackage){
            itemView.findViewById<TextView>(R.id.leftText)?.text = item.title
            itemView.findViewById<TextView>(R.id.rightText)?.text = item.value
        }
    }
}
