/*
 * Shows the invitations the user has sent and lets them invite a phone number, resend an
 * invitation SMS or delete an invitation. onActivityCreated binds the views and loads the list
 * through getInvitedUsersList. The floating button opens InviteFriendToData, and onActivityResult
 * passes the returned number to inviteUserRequest. Every server call builds a JSON string,
 * encrypts it with enc under gmob.enc, sends it as the req parameter of a GET, then decrypts the
 * reply and checks its status. The inherited mDialog is shown before each request and dismissed in
 * its listeners, and every successful change triggers a fresh list fetch.
 */
package mn.gmobile.mygmobile.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.StringRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import mn.gmobile.mygmobile.Gmob
import mn.gmobile.mygmobile.InviteFriendToData
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ShareDataToken
import mn.gmobile.mygmobile.adapters.AdapDataCourier
import mn.gmobile.mygmobile.models.Mdata
import mn.gmobile.mygmobile.utils.Encryption
import org.json.JSONObject

class FdataCourier : Fmodel() {
    /**
     * Rows given to AdapDataCourier; getInvitedUsersList clears and refills this same list on each
     * successful fetch.
     */
    var data = ArrayList<Mdata>()
    lateinit var adapter: AdapDataCourier
    lateinit var list: RecyclerView
    lateinit var btnInvite: FloatingActionButton
    lateinit var info: TextView
    lateinit var enc: Encryption

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is kept in view, which onActivityCreated uses for every
        // findViewById.
        view = inflater.inflate(R.layout.f_data_courier, null)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        gmob.setPage("data_courier")
        info = view.findViewById<View>(R.id.tv_data_info) as TextView
        list = view.findViewById<View>(R.id.list) as RecyclerView
        btnInvite = view.findViewById<View>(R.id.btn_invite) as FloatingActionButton
        // enc must be assigned before getInvitedUsersList runs, because that call encrypts its URL
        // at once; swapping the order would throw an uninitialized lateinit error.
        enc = Encryption()
        getInvitedUsersList()
        val mDividerItemDecoration = DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(mDividerItemDecoration)
        btnInvite.setOnClickListener {

            val intent = Intent(context, InviteFriendToData::class.java)
            // The result comes back through onActivityResult under the same request code.
            startActivityForResult(intent, INVITE_FRIEND_REQUEST)
        }
    }

    /**
     * An invite is sent only for this request code, RESULT_OK, a non-null Intent and a non-null
     * phone_number extra; a cancel or a missing extra does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == INVITE_FRIEND_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val insertedNumber = data.getStringExtra("phone_number")
                    Log.e("data_courier", "insertedNumber: $insertedNumber")

                    if (insertedNumber != null) {
                        inviteUserRequest(insertedNumber)
                    }
                }
            }
        }
    }

    private fun inviteUserDialog() {
        val editText = EditText(context)
        editText.setHint("Утасны дугаар")
        val mDialog = AlertDialog.Builder(context!!)
                .setView(editText)
                .setPositiveButton("Урих", null)
                .setNegativeButton("Болих", null)
                .show()
        val mButtonPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        mButtonPositive.setOnClickListener {
            val insertedNumber = editText.text.toString()
            if (insertedNumber.isEmpty()) {
                editText.requestFocus()
                editText.error = "Дугаар оруулна уу!"
            } else if (insertedNumber.length < 8) {
                editText.requestFocus()
                editText.error = "Дугаар зөв оруулна уу!"
            } else {
                inviteUserRequest(insertedNumber)
                mDialog.dismiss()
            }
        }
    }

    private fun inviteUserRequest(insertedNumber: String) {
        mDialog.show()
        var jsonBody = ""
        // JSONObject.quote escapes the typed number and wraps it in quotes, so 99110000 becomes
        // "99110000"; gmob.number is pasted between literal quotes without escaping.
        jsonBody = "{ \"user_number\": \"" + gmob.number + "\" , \"mobile_sms\": " + JSONObject.quote(insertedNumber) + " }"
        var req: String
        try {
            // If encryption throws, the outer catch only logs, and no request is queued.
            req = enc.Encrypt(gmob.enc, jsonBody)
            val strReq =
                    StringRequest(Request.Method.GET, "https://app4.operator.example/service.php/api_services/android/userInvitation/create/response?req=$req", Listener { response ->
                        mDialog.dismiss()
                        try {
                            val dec = enc.Decrypt(gmob.enc, response)
                            val jsonObject = JSONObject(dec)
                            val status = jsonObject.getString("status")
                            // The server marks success with the exact string "successfull"; any
                            // other status shows its errors field as a Toast.
                            if (status == "successfull") {
                                // The list is refreshed, and the new invitation's token_code is
                                // read from user_invitation in the same reply to build the SMS.
                                getInvitedUsersList()
                                val dec = enc.Decrypt(gmob.enc, response)
                                val jsonObject = JSONObject(dec)
                                val userInvitation = jsonObject.getJSONObject("user_invitation")
                                val tokenCode = userInvitation.getString("token_code")
                                sendSms(insertedNumber, tokenCode)
                            } else {
                                val errors = jsonObject.getString("errors")
                                context?.let { Toast.makeText(it, errors, Toast.LENGTH_SHORT).show() }
                            }
                        } catch (e: Exception) {
                            mDialog.dismiss()
                            e.printStackTrace()
                        }
                    }, ErrorListener { error -> mDialog.dismiss() })
            Gmob.getInstance().addToRequestQueue(strReq)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun deleteUserRequest(tokenCode: String) {
        mDialog.show()
        var jsonBody = ""
        // Uses the same envelope as the invite call, but token_code identifies which invitation to
        // delete.
        jsonBody = "{ \"user_number\": \"" + gmob.number + "\" , \"token_code\": " + JSONObject.quote(tokenCode) + " }"
        var req: String
        try {
            req = enc.Encrypt(gmob.enc, jsonBody)
            val strReq =
                    StringRequest(Request.Method.GET, "https://app4.operator.example/service.php/api_services/android/userInvitation/delete/response?req=$req", Listener { result ->
                        mDialog.dismiss()
                        try {
                            val dec = enc.Decrypt(gmob.enc, result)
                            val jsonObject = JSONObject(dec)
                            val status = jsonObject.getString("status")
                            // The row is not removed locally; the whole list is fetched again from
                            // the server.
                            if (status == "successfull") {
                                getInvitedUsersList()
                            } else {
                                val errors = jsonObject.getString("errors")
                                Toast.makeText(context, errors, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            mDialog.dismiss()
                            e.printStackTrace()
                        }
                    }, ErrorListener { error -> mDialog.dismiss() })
            Gmob.getInstance().addToRequestQueue(strReq)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the messaging app through an ACTION_VIEW intent on an smsto: URI, with the number also
     * set as the address extra and the text as sms_body; this code only fills the message in and
     * does not send it.
     */
    internal fun sendSms(insertedNumber: String, tokenCode: String) {
        val message = ("Data buuxiand urij baina. Ta ch bas buuhiag damjuulah bolomjtoi tul uurt oir uilchilgeenii salbart xandana uu. Buuxia kod " + tokenCode + " Vandera ")
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.data = Uri.parse("smsto:" + insertedNumber)
        smsIntent.putExtra("address", insertedNumber)
        smsIntent.putExtra("sms_body", message)
        startActivity(smsIntent)
    }

    /**
     * A tap opens ShareDataToken and passes the row's token_code as the token extra.
     */
    private val itemClick: (Mdata: Mdata) -> Unit = {
        val i = Intent(context, ShareDataToken::class.java)
        i.putExtra("token", it.token_code)
        startActivity(i)
    }

    /**
     * Resending reuses the row's stored mobile_sms and token_code and calls sendSms after
     * confirmation; it makes no server call.
     */
    private val resendItemClick: (Mdata: Mdata) -> Unit = {
        AlertDialog.Builder(context!!)
                .setMessage(it.mobile_sms + "-г дахин урих уу?")
                .setPositiveButton("Тийм") { dialog, id ->
                    sendSms(it.mobile_sms, it.token_code)
                }
                .setNegativeButton("Үгүй", null)
                .show()
    }

    /**
     * A long press asks for confirmation and then calls deleteUserRequest with the row's
     * token_code.
     */
    private val itemLongClick: (Mdata: Mdata) -> Unit = {
        AlertDialog.Builder(context!!)
                .setMessage(it.mobile_sms + "-г устгах уу?")
                .setPositiveButton("Тийм") { dialog, id ->
                    deleteUserRequest(it.token_code)
                }
                .setNegativeButton("Үгүй", null)
                .show()
    }

    private fun getInvitedUsersList() {
        mDialog.show()
        // The server expects the postpaid flag as "Y" or "N".
        val postpaid: String = if (gmob.isPostpaid) "Y" else "N"
        var url = ""
        try {
            url = "https://app4.operator.example/service.php/api_services/android/userInvitation/index/response?req=" + enc.Encrypt(gmob.enc, "{ \"user_number\": \"" + gmob.number + "\", \"postpaid\": \"" + postpaid + "\" }")
            val strReq = StringRequest(Request.Method.GET,
                    url, Listener { response ->
                mDialog.dismiss()
                try {
                    val dec = enc.Decrypt(gmob.enc, response)
                    val jsonObject = JSONObject(dec)
                    val status = jsonObject.getString("status")
                    if (status == "successfull") {
                        // Old rows are cleared and the current adapter is notified before parsing,
                        // so a success with an empty array leaves the list blank.
                        data.clear()
                        list.adapter?.notifyDataSetChanged()
                        val userInvitation = jsonObject.getJSONArray("user_invitation")
                        // With an empty array the adapter is not rebuilt and the info text keeps
                        // its previous state and visibility.
                        if (userInvitation.length() > 0) {
                            var i = 0
                            val l = userInvitation.length()
                            while (i < l) {
                                val jsonObjectLoop = userInvitation.getJSONObject(i)
                                // Each getString throws if its key is missing; that aborts the
                                // loop into the catch below before a new adapter is set.
                                data.add(Mdata(
                                        jsonObjectLoop.getString("id"),
                                        jsonObjectLoop.getString("user_id"),
                                        jsonObjectLoop.getString("user_id_new"),
                                        jsonObjectLoop.getString("mobile"),
                                        jsonObjectLoop.getString("mobile_sms"),
                                        jsonObjectLoop.getString("mobile_new"),
                                        jsonObjectLoop.getString("token_code"),
                                        jsonObjectLoop.getString("status"),
                                        jsonObjectLoop.getString("created_at"),
                                        jsonObjectLoop.getString("postpaid"),
                                        jsonObjectLoop.getString("postpaid_month"),
                                        jsonObjectLoop.getString("data_charge"),
                                        jsonObjectLoop.getString("activated_at"),
                                        jsonObjectLoop.getString("description")
                                ))
                                i++
                            }
                            // A new adapter is built on each fetch, wired to the tap, resend and
                            // long-press lambdas.
                            adapter = AdapDataCourier(data, itemClick, resendItemClick, itemLongClick)
                            list.adapter = adapter

                            // optJSONObject returns null when user_data_balance is absent or is
                            // not an object, which hides the info line.
                            val dataBalance = jsonObject.optJSONObject("user_data_balance")

                            if (dataBalance == null) {
                                info.visibility = View.GONE
                            } else {
                                info.visibility = View.VISIBLE

                                val dataBal = dataBalance.getString("data_balance")
                                val dataExp = dataBalance.getString("expire_date")
                                // Two lines, for example "Дата үлдэгдэл: 500 \nДата хугацаа: …",
                                // with the values copied from the response as strings.
                                info.text = "Дата үлдэгдэл: " + dataBal + " \n" + "Дата хугацаа: " + dataExp
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, ErrorListener { error -> mDialog.dismiss() })
            Gmob.getInstance().addToRequestQueue(strReq)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code that links the launch of InviteFriendToData to its result in
         * onActivityResult.
         */
        private const val INVITE_FRIEND_REQUEST = 1
    }

}
