/*
 * Shows one card per Package, with a title picked from isPostPaid, the name, the expiry date and a
 * nested balance list. A tap on the goDetail button passes the package to itemClick. The nested
 * BalanceAdapter is built only after the row is laid out, because it needs the container's
 * measured width. Rows with more than three balance items start a self-restarting CountDownTimer
 * that steps the nested list forward. Timers are kept per holder in holderTimers, and the adapter
 * stops them only when the owner calls stopTime.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Data.Package
import mn.gmobile.mygmobile.R

class DetailAdapter(
    private val items: List<Package>,
    private val itemClick: (Package) -> Unit
) : RecyclerView.Adapter<DetailAdapter.ViewHolder>() {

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
                .inflate(R.layout.main_card_item, parent, false)
        ) {
        @SuppressLint("StringFormatInvalid")
        fun bind(item: Package) {
            // isPostPaid is compared as a string, so only exactly "1" selects the first title, and
            // "0", null or any other value gets the second.
            if (item.isPostPaid == "1")
            {
                itemView.findViewById<MaterialTextView>(R.id.package_title).text = "Дараа төлбөрт"

            }
            else
            {
                itemView.findViewById<MaterialTextView>(R.id.package_title).text = "Урьдчилсан төлбөрт"

            }
            itemView.findViewById<AppCompatTextView>(R.id.package_name).text = item.packageName
            itemView.findViewById<MaterialTextView>(R.id.expire_date).text = item.expired
            // post runs the block after layout, so width is the measured size rather than 0 as it
            // would be during bind. That width is then handed to BalanceAdapter.
            itemView.findViewById<RelativeLayout>(R.id.sadge)!!.post {
                itemView.findViewById<RelativeLayout>(R.id.sadge)!!.width
                itemView.findViewById<RelativeLayout>(R.id.sadge)!!.height
                itemView.findViewById<RecyclerView>(R.id.erh).adapter = BalanceAdapter(item.isPostPaid, item.isSmartPackage, itemView.findViewById<RelativeLayout>(R.id.sadge)!!.width, item.items)
                // For example, 4 balance items start auto-scrolling, while 3 or fewer leave the
                // list still.
                if (item.items.size>3) {
                    startTimer()
                }
            }
            itemView.findViewById<MaterialButton>(R.id.goDetail).setOnClickListener {
                itemClick(item)
            }
        }

        // Scrolls the balance list one step every 7 seconds, wrapping back to the start.
        @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged")
        fun startTimer() {
            // Cancels this holder's earlier timer so that a rebound, recycled row never runs two
            // scroll loops at once.
            holderTimers[this]?.cancel()

            // The timer runs 7000 ms and does nothing on each tick, so only onFinish matters, and
            // it schedules the next round itself.
            timer = object : CountDownTimer(7000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    try {
                        val llm= itemView.findViewById<RecyclerView>(R.id.erh).layoutManager as LinearLayoutManager
                        val last =llm.findLastVisibleItemPosition()
                        // Wraps once the last item is visible. With 5 items and last visible
                        // position 4 it scrolls to 0, and with last visible 2 it scrolls to 3.
                        if (  (items[absoluteAdapterPosition].items.size - 1 )== last  )
                        itemView.findViewById<RecyclerView>(R.id.erh).smoothScrollToPosition(0)
                        else
                            itemView.findViewById<RecyclerView>(R.id.erh).smoothScrollToPosition(last + 1)
                        // Restarting replaces this holder's entry in holderTimers, so the map
                        // keeps one live timer per holder.
                        startTimer()

                    } catch (e: Exception) {
                        // An exception is only printed. The restart is skipped, so the loop for
                        // this row ends.
                        e.printStackTrace()
                    }
                }
            }
            timer.start()
            holderTimers[this] = timer
        }

    }

    /**
     * One field is shared by all rows and holds the latest timer. Each row's timer is also kept in
     * holderTimers, so stopTime cancels them all.
     */
    lateinit var timer: CountDownTimer
    private val holderTimers = mutableMapOf<ViewHolder, CountDownTimer>()
    /**
     * Cancels every tracked timer, empties the map, then cancels the shared timer field if one was
     * ever assigned. Calling it twice is harmless.
     */
    fun stopTime()
    {
        holderTimers.values.forEach { it.cancel() }
        holderTimers.clear()
        if (::timer.isInitialized)
            timer.cancel()
    }
    fun asd() {}

}
