/*
 * Shows a fixed list of QPayDeeplink entries as a logo plus a description, and passes the tapped
 * entry to itemClick. Each holder records the bank_name text size from its layout once. bind can
 * then shrink long descriptions and restore the original size for short ones when the row is
 * reused.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import mn.gmobile.mygmobile.Data.QPayDeeplink
import mn.gmobile.mygmobile.R

class WalletAdapter(private val items: List<QPayDeeplink>,private val itemClick: (QPayDeeplink) -> Unit) :
    RecyclerView.Adapter<WalletAdapter.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletAdapter.ViewHolder {
            return ViewHolder(parent)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position],itemClick)

        }

        inner class ViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bank_item1, parent, false)
            ) {
            /**
             * Read at construction, before any bind changes it. textSize is in pixels, which is
             * why COMPLEX_UNIT_PX is used when it is restored.
             */
            private val defaultNameTextSize = itemView.findViewById<MaterialTextView>(R.id.bank_name).textSize

            fun bind(item: QPayDeeplink,itemClick: (QPayDeeplink) -> Unit){
                // Counts words after trimming and splitting on runs of whitespace: "a b c" gives 3
                // and uses 11 dp, while "a b" gives 2 and keeps the default. An empty description
                // splits into one empty part, so it also keeps the default.
                if(item.description.trim().split("\\s+".toRegex()).size > 2){
                    itemView.findViewById<MaterialTextView>(R.id.bank_name).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                } else {
                    itemView.findViewById<MaterialTextView>(R.id.bank_name).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize)
                }

                // Uses the disk cache only; the memory cache is skipped.
                var options: RequestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)

                // item.logo is loaded as given, with no placeholder, so the previous image in a
                // recycled row may show until the new one loads.
                Glide.with(itemView.context).load(item.logo).apply(options).into(itemView.findViewById<ShapeableImageView>(R.id.bank_image))
                itemView.findViewById<MaterialTextView>(R.id.bank_name).text = item.description
                itemView.setOnClickListener { itemClick(item) }
            }
        }
    }
