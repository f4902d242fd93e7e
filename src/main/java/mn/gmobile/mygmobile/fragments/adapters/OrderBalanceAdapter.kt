/*
 * Lists CurrentPackage entries as title and amount rows, formatting each amount with thousands
 * separators and a ₮ suffix. Rows whose color is "highlighted" get a bold amount in the
 * yellow_orange color, and all other rows get the layout's own style back.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mn.gmobile.mygmobile.Data.CurrentPackage
import mn.gmobile.mygmobile.R

class OrderBalanceAdapter(private val items: List<CurrentPackage>,private val context: Context) :
    RecyclerView.Adapter<OrderBalanceAdapter.ViewHolder>() {

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.balance_detail_item, parent, false)
        ) {

        /**
         * These are captured when the holder is built, before any bind, so they hold the layout's
         * original color and typeface. The else branch below restores them, since a recycled
         * holder may still carry the highlighted style.
         */
        private val defaultValueColors = itemView.findViewById<TextView>(R.id.valuee).textColors
        private val defaultValueTypeface = itemView.findViewById<TextView>(R.id.valuee).typeface

        fun bind(item: CurrentPackage) {
            itemView.findViewById<TextView>(R.id.titlee).text = item.title
            if(item.color.equals("highlighted")){
                itemView.findViewById<TextView>(R.id.valuee)?.setTextColor(context.getColor(R.color.yellow_orange))
                itemView.findViewById<TextView>(R.id.valuee)?.setTypeface(itemView.findViewById<TextView>(R.id.valuee)?.typeface,Typeface.BOLD)
            } else {
                itemView.findViewById<TextView>(R.id.valuee)?.setTextColor(defaultValueColors)
                itemView.findViewById<TextView>(R.id.valuee)?.typeface = defaultValueTypeface
            }
            // For example, a value of 12500 shows as 12,500₮; the grouping mark follows the
            // default locale.
            itemView.findViewById<TextView>(R.id.valuee).text = "${String.format("%,d", item.value.toLong())}₮"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
