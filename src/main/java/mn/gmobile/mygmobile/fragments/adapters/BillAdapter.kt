/*
 * Lists Datas entries as bill rows, binding each entry's description and value into two TextViews,
 * with no click handling.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mn.gmobile.mygmobile.Data.Datas
import mn.gmobile.mygmobile.R

class BillAdapter(
    private val items: List<Datas>
): RecyclerView.Adapter<BillAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillAdapter.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: BillAdapter.ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.bill_item, parent, false)
    ){
        /**
         * Both fields are rewritten on every bind, so a recycled row always shows the item at its
         * current position.
         */
        fun bind(item: Datas){
            itemView.findViewById<TextView>(R.id.desc).text = item.description
            itemView.findViewById<TextView>(R.id.value).text = item.value
        }
    }
}
