/*
 * Shows groups of services as a two-level list: each myInfo row displays its title and holds a
 * nested RecyclerView whose ServiceItemsAdapter lists that row's datas. The click callback is
 * passed down unchanged, so a tap on an inner BariaShaahuu item reaches whoever built this
 * adapter.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import mn.gmobile.mygmobile.Data.BariaShaahuu
import mn.gmobile.mygmobile.Data.myInfo
import mn.gmobile.mygmobile.R

class PaidServiceAdapter(private val items: List<myInfo>, private val itemClick: (BariaShaahuu) -> Unit) :
    RecyclerView.Adapter<PaidServiceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaidServiceAdapter.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PaidServiceAdapter.ViewHolder, position: Int) {
        holder.bind(items[position], itemClick)
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.service_items, parent, false)
        ) {

        fun bind(item: myInfo, itemClick: (BariaShaahuu) -> Unit) {


            itemView.findViewById<MaterialTextView>(R.id.titgang).text=item.title

            // A new inner adapter is created on every bind, so a recycled row always shows the
            // datas of its current item.
            itemView.findViewById<RecyclerView>(R.id.recyclerView1).adapter= ServiceItemsAdapter(item.datas, itemClick)
        }
    }
}
