/*
 * Shows one row per LocationInfo, with the name as the address text, the timetable, and an image
 * loaded by Glide from a fixed base URL followed by the item's image path. Tapping anywhere on the
 * row passes the item to itemClick. Each bind builds the same request options and starts a new
 * load into the row's image view.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import mn.gmobile.mygmobile.Data.LocationInfo
import mn.gmobile.mygmobile.R

class MapListAdapter(private val items: List<LocationInfo>,
    private val itemClick: (LocationInfo) -> Unit
):RecyclerView.Adapter<MapListAdapter.ViewHolder>() {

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
                .inflate(R.layout.map_list_item, parent, false)
        ) {
        fun bind(item: LocationInfo) {
            // Images are kept in Glide's disk cache but skip the memory cache, so each bind
            // reloads from disk or the network instead of reusing a decoded bitmap in memory.
            val options: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            // Glide ties the request to the row's context. Loading into a recycled view cancels
            // any earlier request still pending for that view.
            Glide.with(itemView.context)
                .load("https://api.carrier.example/${item.image}")
                .apply(options)
                .into(itemView.findViewById<ShapeableImageView>(R.id.ruzag) as ImageView)
            itemView.findViewById<TextView>(R.id.address).text = item.name
            itemView.findViewById<TextView>(R.id.time).text = item.timetable
            itemView.setOnClickListener{ itemClick(item) }
        }

    }
}
