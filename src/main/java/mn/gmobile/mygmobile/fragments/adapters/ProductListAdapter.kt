/*
 * Shows the items of one product group as image tiles, loaded with Glide from a remote address
 * built from each item's image path. A tap calls itemClick with the item and the title passed in
 * by the parent. On wide screens each tile's image is sized to about half the screen.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mapbox.android.gestures.Utils

import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

class ProductListAdapter(private val items: List<metdata>, private val keyword: String, private val itemClick: (metdata,String) -> Unit,private val title: String) :
    RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * One set of Glide options is built per adapter and shared by all of its rows.
     */
    val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL) // Cache original and transformed images on disk
        .skipMemoryCache(true) // Don't store in memory
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListAdapter.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductListAdapter.ViewHolder, position: Int) {
        holder.bind(items[position],itemClick)
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.data_item, parent, false)
        ) {

        fun bind(item: metdata, itemClick: (metdata,String) -> Unit) {

            val metrics = MygmobileApp.instance.applicationContext.resources.displayMetrics
            // The width is set only on screens wider than 600 dp, to half the screen width minus
            // 30 dp in pixels. For example, 1600 px at density 2.0 gives 800 − 60 = 740 px.
            if(Utils.pxToDp(metrics.widthPixels.toFloat())>600f){
                itemView.findViewById<ImageView>(R.id.imageeee).layoutParams.width=(metrics.widthPixels / 2 - Utils.dpToPx(30f)).toInt()
            }
            Glide.with(itemView.context).load("https://api.operator.example/" + item.image).apply(requestOptions).into(itemView.findViewById<ImageView>(R.id.imageeee))
            itemView.setOnClickListener {

                itemClick(item,title)

            }
        }
    }
}
