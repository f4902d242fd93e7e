/*
 * Renders a fixed list of BariaShaahuu entries, each with a title, an optional description and an
 * on/off indicator, and passes the tapped entry to itemClick. The list is given once in the
 * constructor and is not changed here, so rows differ only by what bind sets. bind decides
 * visibility from the description first, then the state, then the type. Later steps can override
 * earlier ones, so the order of these checks matters.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mn.gmobile.mygmobile.Data.BariaShaahuu
import mn.gmobile.mygmobile.R

class ServiceItemsAdapter (private val items: List<BariaShaahuu>, private val itemClick: (BariaShaahuu) -> Unit) : RecyclerView.Adapter<ServiceItemsAdapter.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position],itemClick)
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.items3, parent, false)
        ) {

        fun bind(item: BariaShaahuu, itemClick: (BariaShaahuu) -> Unit) {
            itemView.findViewById<TextView>(R.id.titles)?.text = item.title
            // Rows are recycled, so each branch sets visibility both ways; otherwise a hidden
            // description could carry over to a row that has one. Only an exactly empty string
            // hides the description.
            if (item.description == "") {
                itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.description)?.text = item.description
            }
            // A null or empty state hides the whole indicator.
            if(item.state == "" || item.state.isNullOrEmpty()){
                itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.GONE
            }else{
                // A state of "on" or "true" shows the on view and hides the off view. "off" or
                // "false" does the reverse below, and any other value hides the indicator.
                if(item.state == "on" || item.state == "true"){
                    itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.on)?.visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.off)?.visibility = View.GONE
                    if(!item.type.isNullOrEmpty()){
                        // For pin and puk, both the description and the whole indicator are
                        // hidden, leaving only the title. For vat, the description is made visible
                        // again and the indicator stays. Other types keep the description as set
                        // above.
                        if(item.type == "pin" || item.type == "puk" || item.type == "vat"){
                            itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE

                            if(item.type != "vat"){
                                itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.GONE
                            }else{
                                itemView.findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
                            }
                        }
                    }

                }else if(item.state == "off" || item.state == "false"){
                    itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.on)?.visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.off)?.visibility = View.VISIBLE
                    if(!item.type.isNullOrEmpty()){
                        // These are the same type rules as in the on branch, so pin and puk rows
                        // end with the indicator hidden in either state, while a vat row keeps the
                        // off view showing.
                        if(item.type == "pin" || item.type == "puk" || item.type == "vat"){
                            itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE

                            if(item.type != "vat"){
                                itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.GONE
                            }else{
                                itemView.findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
                            }
                        }
                    }
                }else{
                    // Any unrecognised state, for example "pending", hides the indicator.
                    itemView.findViewById<LinearLayout>(R.id.onoff)?.visibility = View.GONE
                }
            }
            // The listener is replaced on every bind, so a tap always reports the entry currently
            // shown in this row.
            itemView.setOnClickListener { itemClick(item) }
        }
    }
}
