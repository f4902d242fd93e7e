/*
 * Lists AddAccModel accounts with a name, an icon and status-driven marks, sending row taps to
 * itemClick and taps on the delete view to itemLongClick. addItems replaces the whole list and
 * deleteItem drops one entry; both redraw every row. isSwitch is fixed for each adapter and only
 * affects accounts whose status is "1".
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mn.gmobile.mygmobile.Data.AddAccModel
import mn.gmobile.mygmobile.R

class SwitchAccountAdapter(private val itemClick: (AddAccModel) -> Unit,private val isSwitch:String,private val itemLongClick: (AddAccModel) -> Unit) :
    RecyclerView.Adapter<SwitchAccountAdapter.ViewHolder>() {

    /**
     * Empty until addItems is called; only addItems and deleteItem change it.
     */
    private val items: MutableList<AddAccModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Removes the first element equal to item. If none matches the list stays the same, but the
     * rows are still rebound.
     */
    fun deleteItem(item: AddAccModel) {
        Log.i("asd","gege")
        items.remove(item)
        notifyDataSetChanged()
    }
    fun addItems(list: List<AddAccModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
    override fun getItemCount() = items.size

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.switch_account_items, parent, false)
        ) {
        fun bind(item: AddAccModel) {
                // Names longer than 8 characters go in notnumber and others in number, so an
                // 8-character name uses number. Both views get their visibility set because rows
                // are recycled.
                if(item.name.length > 8){
                    itemView.findViewById<TextView>(R.id.notnumber)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.number)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.notnumber).text = item.name
                }else{
                    itemView.findViewById<TextView>(R.id.notnumber)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.number)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.number).text = item.name
                }
                // item.image is used as a drawable resource id.
                itemView.findViewById<ImageView>(R.id.rr).setImageResource(item.image)
            // Status "1" shows the stat mark only when isSwitch is "0" and never shows the delete
            // view. Status "2" shows only the delete view. Any other status shows neither.
            if(item.status == "1"){
                if(isSwitch == "0"){
                    itemView.findViewById<ImageView>(R.id.stat).visibility = View.VISIBLE
                } else{
                    itemView.findViewById<ImageView>(R.id.stat).visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.delete).visibility = View.GONE
            }
            else if(item.status == "2"){
                itemView.findViewById<ImageView>(R.id.stat).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
            }
            else{
                itemView.findViewById<ImageView>(R.id.stat).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.delete).visibility = View.GONE
            }
            itemView.setOnClickListener { itemClick(item) }
            // The delete view gets a fresh listener on each bind, so it always refers to the
            // account currently in this row.
            itemView.findViewById<TextView>(R.id.delete).setOnClickListener { itemLongClick(item) }

        }
    }
}
