/*
 * Shows a list of Mdata records in a RecyclerView and sends taps on each row back to the three
 * callbacks the caller supplies. onCreateViewHolder inflates m_data_courier for a row, and
 * onBindViewHolder passes the item at that position to ViewHolder.bind. bind then lays out the
 * same views in one of two ways, depending on the item's status. The adapter reads the list it is
 * given directly, so changes to that list appear only after the caller notifies the adapter.
 */
package mn.gmobile.mygmobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.models.Mdata

class AdapDataCourier(
    val data: ArrayList<Mdata>,
    private val itemClick : (Mdata) -> Unit,
    private val itemResendClick : (Mdata) -> Unit,
    private val itemLongClick : (Mdata) -> Unit) : RecyclerView.Adapter<AdapDataCourier.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.m_data_courier, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(dataItem: Mdata) {
            val tvNumber = itemView.findViewById<TextView>(R.id.tv_invited_user_number)
            val tvToken = itemView.findViewById<TextView>(R.id.tv_token)
            val btnResend = itemView.findViewById<TextView>(R.id.btn_resend_invite)
            val imgConfirm = itemView.findViewById<ImageView>(R.id.img_confirm)
            val tvDescription = itemView.findViewById<TextView>(R.id.tv_description)

            // The description is hidden first on every bind because a recycled row may still show
            // it from an earlier confirmed item; only the confirmed branch with data_charge "1"
            // shows it again.
            tvDescription.visibility = View.GONE
            // Status "2" shows the confirmed state; otherwise the invite can be resent
            if (dataItem.status != null && dataItem.status == "2"){
                tvNumber.text = dataItem.mobile_new
                tvToken.text = "Урьсан дугаар: " + dataItem.mobile_sms
                btnResend.visibility = View.GONE
                imgConfirm.visibility = View.VISIBLE
                // Listeners are cleared here because a recycled view may still hold handlers that
                // the other branch set for a different item.
                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)
                // The == comparison lets a null data_charge fall through, so the description stays
                // hidden.
                if (dataItem.data_charge == "1"){
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = "Урамшуулал: " + dataItem.description
                }
            } else {
                tvNumber.text = dataItem.mobile_sms
                tvToken.text = "Код: " + dataItem.token_code
                btnResend.visibility = View.VISIBLE
                imgConfirm.visibility = View.GONE
                // Each lambda captures this dataItem, so binding a new item replaces the handlers
                // instead of adding to them.
                btnResend.setOnClickListener { itemResendClick(dataItem) }
                itemView.setOnClickListener { itemClick(dataItem) }
                itemView.setOnLongClickListener {
                    itemLongClick(dataItem)
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return@setOnLongClickListener true
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
