/*
 * Lists product groups, each Productdef showing its title above a nested grid that
 * ProductListAdapter fills with the group's data. The keyword and click callback go down
 * unchanged. The group's slug goes down as the inner adapter's title, so it comes back as the
 * String argument of each click.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.android.gestures.Utils

import mn.gmobile.mygmobile.Data.Productdef
import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

class ProductAdapter(private val items: List<Productdef>, private val keyword: String, private val itemClick: (metdata,String) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapter.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductAdapter.ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.unit_list, parent, false)
        ) {

        fun bind(item: Productdef) {


            val manager: RecyclerView.LayoutManager
            // Column count follows screen width in dp: above 600 dp the grid has two columns,
            // otherwise one. For example, 1600 px at density 2.0 is 800 dp and gives two columns,
            // while exactly 600 dp gives one.
            if (Utils.pxToDp(MygmobileApp.instance.applicationContext.resources.displayMetrics.widthPixels.toFloat()) > 600f) {
                // A fresh layout manager is made on each bind, since one manager can be attached
                // to only one RecyclerView.
                manager = GridLayoutManager(MygmobileApp.instance.applicationContext, 2)
                itemView.findViewById<RecyclerView>(R.id.recyclerViewp).layoutManager = manager

            } else {
                manager = GridLayoutManager(MygmobileApp.instance.applicationContext, 1)
                itemView.findViewById<RecyclerView>(R.id.recyclerViewp).layoutManager = manager
            }
            itemView.findViewById<TextView>(R.id.titlep).text=item.title
            (itemView.findViewById<RecyclerView>(R.id.recyclerViewp)).adapter= ProductListAdapter(item.data, keyword, itemClick,item.slug)
        }
    }
}
