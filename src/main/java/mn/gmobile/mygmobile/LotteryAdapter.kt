/*
 * Shows a fixed list of Result records in a RecyclerView, one uramshuulal_list row per item, with
 * each item's code and createdDate written into two text views.
 */
package mn.gmobile.mygmobile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LotteryAdapter(private val items: List<Result>) : RecyclerView.Adapter<LotteryAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.uramshuulal_list, parent, false)) {

        fun bind(item: Result) {
            // The views are looked up again on every bind rather than stored in the holder, and
            // the Long code is turned into text.
            itemView.findViewById<TextView>(R.id.lottery_number).text = item.code.toString()
            itemView.findViewById<TextView>(R.id.lottery_date).text = item.createdDate
        }
    }
}
