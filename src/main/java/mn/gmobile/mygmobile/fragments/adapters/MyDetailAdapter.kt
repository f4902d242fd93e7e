/*
 * Shows a flat list of PreviousUsage rows in a RecyclerView, where each row's type string picks
 * one of three looks: a header band, a caption with its right text in bold, or a plain caption.
 * Every row uses the same my_detail layout. bind switches sections by visibility instead of using
 * separate view types, so one holder class serves all rows.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mn.gmobile.mygmobile.Data.PreviousUsage
import mn.gmobile.mygmobile.R

class MyDetailAdapter(private val items: List<PreviousUsage>) :
    RecyclerView.Adapter<MyDetailAdapter.ViewHolder>() {

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.my_detail, parent, false)
        ) {

        fun bind(item: PreviousUsage) {
            try {
                // Each branch sets the visibility of both sections and both right-hand texts,
                // because a recycled holder may still show the layout of the row it displayed
                // before. Any type other than "header" or "captionBold" falls to the plain caption
                // branch.
                if(item.type.equals("header")){
                    itemView.findViewById<RelativeLayout>(R.id.header)?.visibility=View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.caption)?.visibility=View.GONE
                    itemView.findViewById<TextView>(R.id.header_text)?.text=item.leftText
                    itemView.findViewById<TextView>(R.id.header_text_right)?.text=item.rightText
                }else if(item.type.equals("captionBold")){
                itemView.findViewById<RelativeLayout>(R.id.header)?.visibility=View.GONE
                itemView.findViewById<RelativeLayout>(R.id.caption)?.visibility=View.VISIBLE
                itemView.findViewById<TextView>(R.id.leftText)?.text=item.leftText
                // Only one of rightText and rightTextBold is visible at a time, and this branch
                // puts the right text into the bold view.
                itemView.findViewById<TextView>(R.id.rightText)?.visibility=View.GONE
                itemView.findViewById<TextView>(R.id.rightTextBold)?.visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.rightTextBold)?.text=item.rightText
            }else{
                itemView.findViewById<RelativeLayout>(R.id.header)?.visibility=View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.caption)?.visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.leftText)?.text=item.leftText
                    itemView.findViewById<TextView>(R.id.rightText)?.visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.rightTextBold)?.visibility=View.GONE
                    itemView.findViewById<TextView>(R.id.rightText)?.text=item.rightText

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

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
