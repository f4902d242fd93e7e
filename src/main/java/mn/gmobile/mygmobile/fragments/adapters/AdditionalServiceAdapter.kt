/*
 * Shows a list of Typees entries as tappable rows, each with its title and an icon. The
 * adapter-wide type string picks the same icon for every row, and a tap hands that row's own item
 * back to the caller through itemClick.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Data.Typees
import mn.gmobile.mygmobile.R

class AdditionalServiceAdapter(
    private val items: List<Typees>,
    private val type: String,
    private val itemClick: (Typees) -> Unit
): RecyclerView.Adapter<AdditionalServiceAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalServiceAdapter.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: AdditionalServiceAdapter.ViewHolder, position: Int) {
        holder.bind(items[position], itemClick)
    }

    inner class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.nemelt_tuslamj_items, parent, false)
    ){
        fun bind(item: Typees, itemClick:(Typees) -> Unit){
            itemView.findViewById<MaterialTextView>(R.id.title).text = item.title
            // Only the exact string "0" selects asuult; any other value of type selects
            // anhaaruulga for every row.
            if(type == "0"){
                itemView.findViewById<ImageView>(R.id.ruzag).setImageResource(R.drawable.asuult)
            }else{
                itemView.findViewById<ImageView>(R.id.ruzag).setImageResource(R.drawable.anhaaruulga)
            }
            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows, not one it showed earlier.
            itemView.setOnClickListener { itemClick(item) }
        }
    }
}
