/*
 * Lists Msugalaa entries in a RecyclerView, inflating m_sugalaa for each row. ViewHolder.bind
 * fills each row with the entry's id, its date and a star icon chosen by status. The holder is a
 * nested class rather than an inner one, so it keeps no reference to the adapter or its list.
 */
package mn.gmobile.mygmobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.models.Msugalaa

class AdapSugalaa(val data: ArrayList<Msugalaa>) : RecyclerView.Adapter<AdapSugalaa.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapSugalaa.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.m_sugalaa, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(d: Msugalaa) {
            val txt = itemView.findViewById<TextView>(R.id.txt)
            val txtDate = itemView.findViewById<TextView>(R.id.txtDate)
            val star = itemView.findViewById<ImageView>(R.id.star)
            txt.text = d.id
            txtDate.text = d.date
            // Status 2 selects the won star. Every other value sets the plain star explicitly, so
            // a recycled row never keeps the won icon from a previous item.
            if (d.status == 2){
                star.setImageResource(R.drawable.ic_star_won)
            }else star.setImageResource(R.drawable.ic_star)
        }
    }

    override fun onBindViewHolder(holder: AdapSugalaa.ViewHolder, position: Int) {
        holder.bind(data[position])
    }


}
