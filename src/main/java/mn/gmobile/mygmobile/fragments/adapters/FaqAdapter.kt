/*
 * Shows each ExtraServiceMore as a titled group whose rows come from a nested
 * AdditionalServiceAdapter built over the group's datas. The adapter's type string and click
 * callback are passed straight down, so a tap in any inner row reaches the caller's itemClick as a
 * Typees.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Data.ExtraServiceMore
import mn.gmobile.mygmobile.Data.Typees
import mn.gmobile.mygmobile.R

class FaqAdapter(
    private val items: List<ExtraServiceMore>,
    private val type: String,
    private val itemClick: (Typees) -> Unit
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.question_item, parent, false)
        ) {
        fun bind(item: ExtraServiceMore) {
            itemView.findViewById<MaterialTextView>(R.id.titlegang).text = item.title
            // A fresh nested adapter is made on every bind, so a recycled row always shows the
            // current group's datas and never the previous one's.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = AdditionalServiceAdapter(item.datas, type ,itemClick)
        }

    }
}
