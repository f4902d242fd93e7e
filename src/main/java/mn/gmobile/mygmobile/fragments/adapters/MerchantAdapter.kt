/*
 * Shows one selectable card per ListInfo, with an image loaded by Glide from a fixed base URL plus
 * the item's image path and the item's name. Tapping a card tints its background to a light gray,
 * shows the check image, then passes the item to itemClick. The highlight is set on the view only
 * and is not stored per item. bind never touches the card color or check image, so those keep
 * whatever state the view last had.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import mn.gmobile.mygmobile.Data.ListInfo
import mn.gmobile.mygmobile.R

class MerchantAdapter(private val items: List<ListInfo>, private val itemClick: (ListInfo) -> Unit):
    RecyclerView.Adapter<MerchantAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemClick is passed in per bind, although the inner holder could also read the adapter's
        // own field.
        holder.bind(items[position], itemClick)
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bank_item2, parent, false)
        ) {
        fun bind(item: ListInfo, itemClick: (ListInfo) -> Unit) {
            // Caches on disk but skips the memory cache, so every bind reloads the image rather
            // than reusing a bitmap held in memory.
            val options: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            Glide.with(itemView.context)
                .load("https://api.carrier.example/${item.image}")
                .apply(options)
                .into(itemView.findViewById<ImageView>(R.id.bank_image1))

            itemView.findViewById<TextView>(R.id.bank_name1).text = item.name

            itemView.setOnClickListener {
                // The card is tinted before itemClick runs, so the caller sees the row already
                // marked.
                itemView.findViewById<MaterialCardView>(R.id.bank_card1).setCardBackgroundColor(Color.parseColor("#f4f4f4"))
                // The check image is looked up as nullable, so a layout without it still gets the
                // tint and click, whereas the card lookup is not.
                itemView.findViewById<ImageView?>(R.id.check_image1)?.visibility = View.VISIBLE
                itemClick(item)
            }
        }

    }
}
