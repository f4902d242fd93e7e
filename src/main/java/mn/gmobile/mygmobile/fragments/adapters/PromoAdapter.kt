/*
 * Shows a replaceable list of newsMoreInfo entries as cards with a title and a remote image, and
 * passes the tapped entry to itemClick1. addItems swaps in a whole new list and redraws every row.
 * onBindViewHolder then hands each entry and the callback to ViewHolder.bind, which also widens
 * the card on wide screens. Entries are copied into the adapter's own list, so later changes to
 * the list passed in only show after addItems is called again.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.mapbox.android.gestures.Utils

import mn.gmobile.mygmobile.Data.newsMoreInfo
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

class PromoAdapter( private val itemClick1: (newsMoreInfo) -> Unit) : RecyclerView.Adapter<PromoAdapter.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until addItems is called.
     */
    private val items: MutableList<newsMoreInfo> = ArrayList()
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position],itemClick1)
    }

    fun addItems(list: List<newsMoreInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.items1, parent, false)
        ) {

        fun bind(item: newsMoreInfo, itemClick1: (newsMoreInfo) -> Unit) {
            val displayMetrics =
                MygmobileApp.instance.applicationContext.resources.displayMetrics
            // Converts the width to dp so the 600 threshold does not depend on density; for
            // example, 1600 px at density 2 is 800 dp, which takes the wide branch.
            val dpWidth = Utils.pxToDp(displayMetrics.widthPixels.toFloat())
            Log.i("displaumetrics",dpWidth.toString())
            if(dpWidth > 600f){
                val tablet = itemView.findViewById<LinearLayout>(R.id.sadge)
                // Half the screen less 30 dp: with 1600 px at density 2 that is 800 - 60 = 740 px.
                // Narrower screens keep the width from the layout.
                tablet.layoutParams.width = (displayMetrics.widthPixels / 2 - Utils.dpToPx(30f)).toInt()
            }
            itemView.findViewById<MaterialTextView>(R.id.newshit0).text = item.title
            // Images are kept in Glide's disk cache but skip the memory cache, so each bind reads
            // from disk or the network.
            var options: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            // The entry's image path is appended to a fixed base address, and the placeholder
            // shows until loading finishes.
            Glide.with(itemView.context)
                .load("https://api.operator.example/"+item.image)
                .placeholder(R.drawable.ic_default_medee_grey)
                .apply(options)
                .into(itemView.findViewById<ShapeableImageView>(R.id.newshit))
            itemView.setOnClickListener { itemClick1(item) }
        }
    }
}
