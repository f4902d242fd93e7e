/*
 * Lists MsugalaaHistory entries in a RecyclerView with one m_sugalaa_history row each.
 * onBindViewHolder passes the entry at each position to ViewHolder.bind. bind copies title, txt
 * and code into three text views and writes the date into a fourth after a fixed label. The holder
 * keeps no state, so every bind rewrites all four views.
 */
package mn.gmobile.mygmobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.models.MsugalaaHistory

class AdapSugalaaHistory(val data: ArrayList<MsugalaaHistory>) : RecyclerView.Adapter<AdapSugalaaHistory.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.m_sugalaa_history, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(d: MsugalaaHistory) {
            val txtTitle = itemView.findViewById<TextView>(R.id.txtTitle)
            val txtName = itemView.findViewById<TextView>(R.id.txtName)
            val txt = itemView.findViewById<TextView>(R.id.txt)
            val txtDate = itemView.findViewById<TextView>(R.id.txtDate)
            txtTitle.text = d.title
            // The txt field goes to the txtName view, and code goes to the view with id txt, so
            // view ids do not match field names here.
            txtName.text = d.txt
            txt.text = d.code
            // The string template inserts the date as text, so a null date would show as the word
            // null after the label.
            txtDate.text = "Сугалаанд хожсон огноо: ${d.date}"
        }
    }

    override fun onBindViewHolder(holder: AdapSugalaaHistory.ViewHolder, position: Int) {
        holder.bind(data[position])
    }


}
