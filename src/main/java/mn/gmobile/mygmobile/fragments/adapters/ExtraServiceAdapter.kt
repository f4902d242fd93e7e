/*
 * Binds each ExtraService to a progress_list_item row, showing its title and expiration date and
 * filling a progress bar from its percentage.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import android.widget.ProgressBar
import mn.gmobile.mygmobile.Data.ExtraService
import mn.gmobile.mygmobile.R

class ExtraServiceAdapter(private val items: List<ExtraService>) :
    RecyclerView.Adapter<ExtraServiceAdapter.ViewHolder>() {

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
                .inflate(R.layout.progress_list_item, parent, false)
        ) {
        fun bind(item: ExtraService) {
            itemView.findViewById<MaterialTextView>(R.id.titleshdee).text = item.title
            // The safe calls skip the expiration text and progress bar when the inflated layout
            // has no view with that id.
            itemView.findViewById<MaterialTextView>(R.id.expireshdee)?.text = item.expirationDate
            // The value is converted to Int for the bar, and ProgressBar clamps progress to its
            // own range.
            itemView.findViewById<ProgressBar>(R.id.progressshdee)?.progress = item.percentage.toInt()
        }

    }
}
