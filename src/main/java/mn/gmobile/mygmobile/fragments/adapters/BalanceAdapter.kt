/*
 * Fills balance cards from Items1 entries, choosing between an icon-only layout and a gauge layout
 * from two flag strings that are fixed for the whole adapter. Each bind loads the icon through
 * Glide, sets the card's minimum width to a share of the given width, and writes three text
 * fields. sd is a public counter that goes up by one on every bind, including rebinds of recycled
 * cards.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Data.Items1
import mn.gmobile.mygmobile.R
import pl.pawelkleczkowski.customgauge.CustomGauge

/**
 * Both flags are only ever compared with "0", and width is only used to derive each card's minimum
 * width.
 */
class BalanceAdapter(
    private val isPostPaid: String,
    private val isSmartPackage: String,
    private val width: Int,
    private val items: List<Items1>
): RecyclerView.Adapter<BalanceAdapter.ViewHolder>() {
    // Counts how many times an item has been bound
    var sd = 0
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceAdapter.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: BalanceAdapter.ViewHolder, position: Int) {
        holder.bind(items[position])
    }
    inner class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_items, parent, false)
    ) {
        fun bind(item: Items1){
            sd+=1
            Log.i("qwe", isPostPaid)
            // The icon-only layout is used only when both flags equal "0"; every other combination
            // shows the gauge. Each branch sets the visibility of both containers because a
            // recycled card may still show the other layout.
            if(isPostPaid == "0"){

                if(isSmartPackage == "0"){
                    itemView.findViewById<RelativeLayout>(R.id.progbarhide)?.visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.progbars)?.visibility = View.VISIBLE
                    Glide.with(itemView.context).load("https://api.telecom.example/${item.icon}").placeholder(R.drawable.shape).into(itemView.findViewById<ImageView>(R.id.ruzags))
                }else{
                    itemView.findViewById<RelativeLayout>(R.id.progbarhide)?.visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.progbars)?.visibility = View.GONE
                    // With endValue at 100, percentage is read as a value out of 100 and is
                    // converted with toInt before it reaches the gauge.
                    itemView.findViewById<CustomGauge>(R.id.progbar).endValue = 100
                    itemView.findViewById<CustomGauge>(R.id.progbar).value = item.percentage.toInt()
                    Glide.with(itemView.context).load("https://api.telecom.example/${item.icon}").placeholder(R.drawable.shape).into(itemView.findViewById<ImageView>(R.id.ruzag))
                }


            }else{
                itemView.findViewById<RelativeLayout>(R.id.progbarhide)?.visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.progbars)?.visibility = View.GONE
                itemView.findViewById<CustomGauge>(R.id.progbar).endValue = 100
                itemView.findViewById<CustomGauge>(R.id.progbar).value = item.percentage.toInt()
                // Unlike the two branches above, this load sets no placeholder image.
                Glide.with(itemView.context).load("https://api.telecom.example/${item.icon}").into(itemView.findViewById<ImageView>(R.id.ruzag))
            }
            // Exactly two items split the width in halves, and any other count splits it in
            // thirds. For example, a width of 1080 gives each card a minimum of 540 with two
            // items, or 360 with three or more.
            if (items.size == 2){
                itemView.minimumWidth = width / 2
            }else{
                itemView.minimumWidth = width / 3
            }
            itemView.findViewById<TextView>(R.id.name).text = item.title
            itemView.findViewById<MaterialTextView>(R.id.balance).text = item.boldText
            itemView.findViewById<MaterialTextView>(R.id.total).text = item.smallText
        }
    }
}
