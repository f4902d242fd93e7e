/*
 * Hosts the main screen and, on creation, sends a series of independent JSON POST calls through
 * Retrofit: ad check, HiPay payment check, version check, subscription lookup and push-token
 * upload. Each call builds its body with JSONObject and, where needed, a Bearer header from
 * MygmobileApp.instance. Intent extras decide which dialogs open first: a deep-linked
 * ProductFragment, a LoginSuccess dialog, or else the notification permission prompt and ads. A
 * successful payment can arrive through a local broadcast handled by mMessageReceiver or through
 * the bank order check run from onResume. Both paths share isPaySuccessShow, so only the first of
 * them opens a success dialog.
 */
package mn.gmobile.mygmobile.Activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.ApiServiceBot
import mn.gmobile.mygmobile.Data.ChatbotLogResponse
import mn.gmobile.mygmobile.Data.HiPayCheckResponse
import mn.gmobile.mygmobile.Data.ProductInfo
import mn.gmobile.mygmobile.Data.adsResponse
import mn.gmobile.mygmobile.Data.bankCheckResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.getSubscribeResponse
import mn.gmobile.mygmobile.Data.versionResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.alerts.Ads
import mn.gmobile.mygmobile.fragments.alerts.LoginSuccess
import mn.gmobile.mygmobile.fragments.alerts.PaymentSuccessFragment
import mn.gmobile.mygmobile.fragments.alerts.Warning
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductFragment
import mn.gmobile.mygmobile.globals.ApiBotConnector
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {
    /**
     * Editor for the default shared preferences, created in onCreate from preferences; it is
     * lateinit, so touching it before onCreate throws.
     */
    lateinit var editor: SharedPreferences.Editor
    var mainName : String ? = null
    var myPreBalance = ""
    /**
     * Holds the logintype extra as text; a missing extra becomes the string "null" because
     * toString() is applied to the nullable value.
     */
    lateinit var logintype: String
    private var toast = Toastshdee()
    lateinit var myInfo: ProductInfo
    lateinit var preferences: SharedPreferences
    lateinit var username : String
    lateinit var ebarimtPhoneNumber : String
    lateinit var firebaseToken : String
    lateinit var pincode : String
    /**
     * A missing extra is stored as "null", so the deep-link branch treats an absent extra and a
     * literal "null" alike.
     */
    lateinit var deeplink_type: String
    /**
     * These ids are set only when the isHipay extra is true, and checkHiPay reads both, so it must
     * not run in any other case.
     */
    lateinit var HiPayCheckoutId: String
    lateinit var HiPayPaymentId: String
    private var isHiPay = false
    /**
     * Guard shared by mMessageReceiver and checkOrder(): the first to see a paid result sets it
     * and shows PaymentSuccessFragment, and the other then skips. This class never resets it, so
     * these two paths open at most one success dialog per activity instance.
     */
    var isPaySuccessShow = false
    /**
     * String flag: "1" makes onResume run checkOrder(). This class only ever writes "0" to it,
     * both after a successful bank reply and right after the request is queued.
     */
    var checkOrder = "0"
    /**
     * Filled asynchronously by getSubscribe with the first subscription's statusId; it stays empty
     * until that reply arrives, and stays empty if the call fails.
     */
    var isPostpaid = ""
    /**
     * orderId and banktype are sent as order_id and bankId by checkOrder().
     */
    var orderId = ""
    var banktype = ""
    var connector = ApiConnector()
    var connectorBot = ApiBotConnector()
    private lateinit var service : ApiService
    private lateinit var serviceBot : ApiServiceBot
    /**
     * Receives local broadcasts on the custom-listener action; it is registered in setup and
     * removed in onDestroy. It acts only when the message extra is exactly "payment" and no
     * success dialog has been shown yet. The description extra is logged as "null" if missing,
     * sent to chatbotLog with a v192 suffix and passed to the dialog.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.getStringExtra("message") == "payment"&&!isPaySuccessShow){
                isPaySuccessShow = true
                var des = intent.getStringExtra("description")
                Log.i("description",des.toString())
                chatbotLog("$des v192")
                var paySuccess = PaymentSuccessFragment()
                var bundle = Bundle()
                bundle.putString("description",des.toString())
                paySuccess.arguments = bundle
                paySuccess.show(supportFragmentManager,"Asd")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both Retrofit services must exist before setup and the network calls below run; they are
        // lateinit, so any earlier use would throw.
        service = connector.connect()
        serviceBot = connectorBot.connect()
        setup()
        var preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
        this.preferences = preferences
        this.editor = this.preferences.edit()
        var progbar = this
        // Hide the loading view and show the main content once the layout is in place
        Handler().postDelayed({
            progbar.findViewById<ConstraintLayout>(R.id.progbar)!!.visibility = View.GONE
            progbar.findViewById<LinearLayout>(R.id.gg)!!.visibility = View.VISIBLE
        },1)
        var pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        logintype = intent?.getStringExtra("logintype").toString()
        var type : String? = intent.getStringExtra("type")
        deeplink_type = intent.getStringExtra("deeplink_type") ?: "null"
        // isHipay defaults to false. Only when it is true are the two ids read, each stored as
        // "null" if missing, and checkHiPay started, which happens before the layout is set.
        isHiPay = intent.getBooleanExtra("isHipay",false)
        if(isHiPay){
            HiPayCheckoutId = intent.getStringExtra("checkoutId") ?: "null"
            HiPayPaymentId = intent.getStringExtra("paymentId") ?: "null"
            Log.i("hipay checkout id",HiPayCheckoutId)
            Log.i("hipay payment id",HiPayPaymentId)
            checkHiPay()
        }
        // Deep-link mapping: prePayment gives type 1 with keyword unit, postPayment gives type 3
        // with keyword post, and dataPayment gives type 4 with keyword data. Any other non-empty
        // value still opens ProductFragment, but with only viewType "1" in its arguments.
        if(deeplink_type != "null" && deeplink_type != ""){
            var prodFragment = ProductFragment()
            var bundle : Bundle = Bundle()
            if(deeplink_type == "prePayment"){
                bundle.putString("type","1")
                bundle.putString("keyword","unit")
            }else if(deeplink_type == "postPayment"){
                bundle.putString("type","3")
                bundle.putString("keyword","post")
            }else if(deeplink_type == "dataPayment"){
                Log.i("deeplink_type","weeds:$deeplink_type")
                bundle.putString("type","4")
                bundle.putString("keyword","data")
            }
            bundle.putString("viewType","1")
            prodFragment.arguments = bundle
            prodFragment.show(supportFragmentManager,"Product")
        }
        // A type extra of "login" shows only the login success dialog. Any other value, including
        // none, asks for notification permission and checks for ads instead.
        if(type == "login"){
            var logFrag = LoginSuccess()
            logFrag.show(supportFragmentManager,"Asd")
        }else{
            getNotificationPermission()
            checkAds(this)
        }

        setContentView(R.layout.activity_main)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Fetches the FCM registration token asynchronously. Reading task.result on a failed task
        // throws, and the catch absorbs that, so the token is stored and pushed only when the
        // fetch succeeds.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            try {
                if(task.isComplete){
                    Globals.setFirebaseToken(task.result.toString())
                    firebaseToken = task.result.toString()
                    tokenPush(firebaseToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both calls run on every creation, regardless of the login and deep-link branches above.
        checkVersion()
        getSubscribe()
    }
    /**
     * Asks the server whether to show an ad for the logged-in number. A dialog appears only when
     * the reply is HTTP-successful, its status is "successful" and info.show is true. The ad
     * fields go into the Ads arguments, and isCancelable false stops back presses and outside taps
     * from closing it.
     */
    fun checkAds(context: Context){
        var usertoken = MygmobileApp.instance.userTokenInfo.accessToken
        var type = "Bearer $usertoken"
        var parametr = JSONObject()
        parametr.put("number",MygmobileApp.instance.username)
        parametr.put("channel","Mobile")
        parametr.put("ostype","android")
        val jsonParams = parametr.toString()
        val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        service.checkAds(type,requestBody).enqueue(object :
            Callback<adsResponse>{
            override fun onResponse(
                call: Call<adsResponse>,
                response: Response<adsResponse>
            ) {
                if(response.isSuccessful){
                    val data = response.body()
                    if(data!!.status == "successful"){
                        if(data.info!!.show){
                            var bundle = Bundle()
                            var adsFragment = Ads()
                            bundle.putString("image",data.info!!.adsImage)
                            bundle.putString("url",data.info.linkUrl)
                            bundle.putString("type_link",data.info.typeLink)
                            bundle.putString("showTime",data.info.showTime)
                            bundle.putBoolean("showAds", data.info.show)
                            bundle.putString("debt",data.info.amount)
                            adsFragment.isCancelable = false
                            adsFragment.arguments = bundle

                            adsFragment.show(supportFragmentManager,"AddSFragment")
                        }
                    }
                }
            }

            override fun onFailure(call: Call<adsResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
    /**
     * Confirms a HiPay payment by sending the paymentId and checkoutId taken from the intent. It
     * hides btn_next and shows load before the request; the ?. calls skip any view that is not
     * found. On a reply with status "successful" it shows PaymentSuccessFragment with no arguments
     * and does not check isPaySuccessShow; any other outcome only prints the failure or does
     * nothing.
     */
    private fun checkHiPay(){
        var progbar = this
        var usertoken = MygmobileApp.instance.userTokenInfo.accessToken
        var type = "Bearer $usertoken"
        var parametr = JSONObject()
        parametr.put("paymentId",HiPayPaymentId)
        parametr.put("checkoutId",HiPayCheckoutId)
        parametr.put("ostype","android")
        val jsonParams = parametr.toString()
        val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        progbar.findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.GONE
        progbar.findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
        service.checkHipays(type,requestBody).enqueue(object : Callback<HiPayCheckResponse> {
            override fun onResponse(
                call: Call<HiPayCheckResponse>,
                response: Response<HiPayCheckResponse>
            ) {
                if(response.isSuccessful){
                    if(response.body()!!.status == "successful"){
                        val successFrag = PaymentSuccessFragment()
                        successFrag.show(supportFragmentManager,"success")
                    }
                }
            }

            override fun onFailure(call: Call<HiPayCheckResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
    /**
     * Registers mMessageReceiver with the application-wide LocalBroadcastManager, so only
     * in-process broadcasts on the custom-listener action reach it. onDestroy unregisters it with
     * the same application context.
     */
    private fun setup(){
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            mMessageReceiver,
            IntentFilter("custom-listener"))
    }
    /**
     * On API 33 and above (SDK_INT > 32), where POST_NOTIFICATIONS is a runtime permission,
     * requests it if it is not granted, using request code 69. Lower versions skip the request,
     * and any exception is swallowed.
     */
    fun getNotificationPermission(){
        try {
            if (Build.VERSION.SDK_INT > 32) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 69
                    )
                }
            }
       } catch (e: Exception) {
       }
    }
    /**
     * Compares the server's stableVersion with the literal 192. For example, stableVersion "193"
     * gives 192 < 193, and if updateRequired is also true a non-cancelable Warning of type update
     * opens; "192" or lower shows nothing. toInt() throws NumberFormatException on non-numeric
     * text, and call failures are ignored.
     */
    private fun checkVersion(){
        var parametr  = JSONObject()
        parametr.put("type","android")
        parametr.put("ostype","android")
        val jsonParams = parametr.toString()
        val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        var progbar = this
        progbar.findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.GONE
        progbar.findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
        service.getVersion(requestBody).enqueue(object : Callback<versionResponse> {
            override fun onResponse(
                call: Call<versionResponse>,
                response: Response<versionResponse>
            ) {
                if (response.isSuccessful) {
                    val mes = response.body()
                    if (mes != null) {
                        if (mes.status == "successful") {
                            if (192 < mes.info?.stableVersion!!
                                    .toInt()
                            ) {
                                if (mes.info!!.updateRequired) {
                                    var warn = Warning()
                                    var data = Bundle()
                                    warn.isCancelable = false
                                    data.putString("type", "update")

                                    warn.setArguments(data)
                                    warn.show(supportFragmentManager, "update")
                                }
                            }
                        }
                    }
                }
            }
            override fun onFailure(call: Call<versionResponse>, t: Throwable) {
            }
        })
    }
    /**
     * Closes the activity when the nav host's child back stack is empty; otherwise it pops one
     * navigation destination. If the nav host fragment is not found, ct is null, which is not 0,
     * so the else branch runs.
     */
    override fun onBackPressed() {
        val fm: FragmentManager = supportFragmentManager
        var ct = fm.findFragmentById(R.id.my_nav_host_fragment)?.childFragmentManager?.backStackEntryCount
        if (ct == 0) {
            finish()
        } else {
            Navigation.findNavController(this, R.id.my_nav_host_fragment).popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
            mMessageReceiver
        )
    }

    /**
     * Runs the bank order check each time the activity resumes while checkOrder is "1".
     */
    override fun onResume() {
        super.onResume()
        if(checkOrder == "1"){
            checkOrder()
        }
    }

    /**
     * Asks the server for the state of order orderId at bank banktype. A success dialog follows
     * only when the status is "successful" and info is "PAID", and only if the broadcast path has
     * not already shown one. In that case the fixed description text is also logged to the chatbot
     * with a v192 suffix.
     */
    fun checkOrder(){
        if(checkOrder == "0") return
        var parametr = JSONObject()
        parametr.put("order_id",orderId)
        parametr.put("bankId",banktype)
        parametr.put("number", MygmobileApp.instance.username)
        parametr.put("ostype","android")
        val jsonParams = parametr.toString()
        val requestBody =
            jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        val usertoken = MygmobileApp.instance.userTokenInfo.accessToken
        val type = "Bearer $usertoken"
        service.bankCheck(type,requestBody).enqueue(object : Callback<bankCheckResponse> {
            override fun onResponse(
                call: Call<bankCheckResponse>,
                response: Response<bankCheckResponse>
            ) {
                if(response.isSuccessful){
                    val mes = response.body()
                    if(mes != null && mes.status == "successful"){
                        checkOrder = "0"
                        if(mes.info == "PAID"){
                            try {
                                if(!isPaySuccessShow){
                                    chatbotLog("\u0422\u0430\u043d\u044b \u0442\u04e9\u043b\u0431\u04e9\u0440 \u0430\u043c\u0436\u0438\u043b\u0442\u0442\u0430\u0439 \u0442\u04e9\u043b\u04e9\u0433\u0434\u043b\u04e9\u04e9 \u0431\u0430\u044f\u0440\u043b\u0430\u043b\u0430\u0430 v192")
                                    isPaySuccessShow = true
                                    var paySuccess = PaymentSuccessFragment()
                                    var bundle : Bundle = Bundle()
                                    bundle.putString("description","\u0422\u0430\u043d\u044b \u0442\u04e9\u043b\u0431\u04e9\u0440 \u0430\u043c\u0436\u0438\u043b\u0442\u0442\u0430\u0439 \u0442\u04e9\u043b\u04e9\u0433\u0434\u043b\u04e9\u04e9 \u0431\u0430\u044f\u0440\u043b\u0430\u043b\u0430\u0430")
                                    paySuccess.arguments = bundle
                                    paySuccess.show(supportFragmentManager,"Asd")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<bankCheckResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
        // Cleared right after queuing and before any reply arrives, so a second onResume while the
        // request is in flight does not send another. A successful reply sets it to "0" again.
        checkOrder = "0"
    }
    /**
     * Looks up the subscriptions of the logged-in number without a Bearer header and keeps the
     * first entry's statusId in isPostpaid as text; a null statusId becomes "null". Anything
     * reading isPostpaid sees "" until the reply arrives.
     */
    private fun getSubscribe(){
        var parametr : JSONObject = JSONObject()
        parametr.put("phoneNumber", MygmobileApp.instance.username)
        parametr.put("ostype","android")
        val jsonParams : String = parametr.toString()
        val requestBody : RequestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        service.getSubscribe(requestBody).enqueue(object : Callback<getSubscribeResponse> {
            override fun onResponse(
                call: Call<getSubscribeResponse>,
                response: Response<getSubscribeResponse>
            ) {
                if(response.isSuccessful){
                    if(response.body()!!.status == "successful"){

                        isPostpaid = response.body()!!.info!![0].statusId.toString()

                    }
                }
            }

            override fun onFailure(call: Call<getSubscribeResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
    /**
     * Registers the FCM token for the user's number, sending the number as both phoneNumber and
     * number. Any non-success outcome shows a toast. It uses the server's error if present,
     * otherwise its message text, or an empty string when neither is set. A null body, an HTTP
     * error or a network failure gives "token sent failed".
     */
    @Throws(JSONException::class)
    private fun tokenPush(firebase: String){
        var parametr : JSONObject = JSONObject()
        parametr.put("pushToken",firebase)
        parametr.put("deviceType","android")
        parametr.put("phoneNumber", MygmobileApp.instance.username)
        parametr.put("number", MygmobileApp.instance.username)
        parametr.put("ostype","android")
        val jsonParams : String = parametr.toString()
        val requestBody : RequestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        var usertoken = MygmobileApp.instance.userTokenInfo.accessToken
        var type = "Bearer $usertoken"
        service.pushToken(type,requestBody).enqueue(object :
            Callback<feedBackResponse> {
            override fun onResponse(
                call: Call<feedBackResponse>,
                response: Response<feedBackResponse>
            ) {
                if(response.isSuccessful){
                    val mes = response.body()
                    if(mes != null){
                        if(mes.status == "successful"){
                            Log.i("token status","success")
                        }else{
                            if(mes.error != null){
                                toast.toast(mes.error)
                            }else{
                                toast.toast(mes.message?.text ?: "")
                            }
                        }
                    }else{
                        toast.toast("token sent failed")
                    }
                }else{
                    toast.toast("token sent failed")
                }
            }

            override fun onFailure(call: Call<feedBackResponse>, t: Throwable) {
                t.printStackTrace()
                toast.toast("token sent failed")
            }
        })
    }
    /**
     * Sends the given text as the user field to the chatbot log service, and the reply is not
     * acted on. Exceptions while building or queueing the request are swallowed, so they do not
     * reach the payment flows that call this method.
     */
    fun chatbotLog(number : String){
        try {
            var parametr = JSONObject()
            parametr.put("user",number)
            parametr.put("ostype","android")
            val jsonParams = parametr.toString()
            val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
            serviceBot.saveLog(requestBody).enqueue(object : Callback<ChatbotLogResponse> {
                override fun onResponse(
                    call: Call<ChatbotLogResponse>,
                    response: Response<ChatbotLogResponse>
                ) {
                    if(response.isSuccessful){
                        if(response.body()!!.status == "successful"){

                        }
                    }
                }

                override fun onFailure(call: Call<ChatbotLogResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
        }
    }
    /**
     * Returns true only when an active network exists and its state is CONNECTED. With no active
     * network the comparison is null against CONNECTED, which gives false.
     */
    fun isConnected():Boolean{
        val connectivityManager = getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        return activeNetwork?.state == NetworkInfo.State.CONNECTED
    }
}
