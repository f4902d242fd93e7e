/*
 * Shows categoryInfo entries as cards with a name, a subtitle taken from the first block, a
 * background chosen by name and an image loaded with Glide. Tapping a card disables it, starts a
 * CountDownTimer that enables it again when the timer finishes, and passes the item to itemClick.
 * The timer field belongs to the adapter and holds whichever timer was started most recently.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Data.Block
import mn.gmobile.mygmobile.Data.categoryInfo
import mn.gmobile.mygmobile.R

class CategoryAdapter(
    private val items: List<categoryInfo>,
    private val itemClick: (categoryInfo) -> Unit
): RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    private var timer: CountDownTimer? = null
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapter.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: CategoryAdapter.ViewHolder, position: Int) {
        holder.bind(items[position], itemClick)
    }
    inner class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.items, parent, false)
    ){
        fun bind(item: categoryInfo, itemClick: (categoryInfo) -> Unit){
            itemView.findViewById<MaterialTextView>(R.id.thatshit0).text = item.name
            // Only these three exact names change the background; the checks are independent, and
            // at most one of them can match a given name.
            if(item.name == "Нэгж"){
                itemView.findViewById<RelativeLayout>(R.id.backgr).setBackgroundResource(R.drawable.sb2)
            }
            if(item.name == "Төлбөр"){
                itemView.findViewById<RelativeLayout>(R.id.backgr).setBackgroundResource(R.drawable.sb1)
            }
            if(item.name == "Дата"){
                itemView.findViewById<RelativeLayout>(R.id.backgr).setBackgroundResource(R.drawable.sb3)
            }
            // Needs at least one entry in subname.blocks, and the first entry must be a Block. An
            // empty list throws IndexOutOfBoundsException, and any other type throws
            // ClassCastException.
            itemView.findViewById<MaterialTextView>(R.id.thatshit1).text = (item.subname.blocks[0] as Block).data.text
            Glide.with(itemView.context).load("https://api.telecom.example/" + item.image_url).into(itemView.findViewById<ImageView>(R.id.thatshit))
            itemView.setOnClickListener {
                // Block repeated taps until the short timer finishes
                itemView.isEnabled = false
                // The total time is 400 ms, so onFinish re-enables the card about 400 ms after the
                // tap.
                timer = object : CountDownTimer(400,1000){
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        itemView.isEnabled = true
                    }

                }.start()
                // The tap that started the timer is passed on at once; while the card is disabled,
                // later taps do not trigger this listener.
                itemClick(item)
            }
        }
    }
}
