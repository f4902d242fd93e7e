/*
 * Reads a saved login token, receipt settings and an account list from the default shared
 * preferences, then shows the splash layout. After 2000 ms, a background timer task chooses the
 * next screen. With a network connection and a parsed token, it copies the stored values into the
 * app-wide MygmobileApp instance and starts MainActivity in a fresh task, passing extras built
 * from the launch URI. Without a token it opens WalkThrough. Offline, it shows a dialog that
 * cannot be cancelled, and its OK button closes the app. A separate one-second countdown reveals
 * the logo.
 */
package mn.gmobile.mygmobile.Activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.Data.ebarimtRes
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

class SplashActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds between scheduling in onCreate and the navigation decision.
     */
    private val splashScreenDuration: Long = 2000
    private val gson = Gson()
    /**
     * The lateinit fields stay unset when a preference is missing or fails to parse; the
     * background task checks isInitialized before reading tokenJson and ebarimtJson, while myAcc
     * is only logged.
     */
    private lateinit var tokenJson: Token
    private lateinit var ebarimtJson: ebarimtRes
    private lateinit var myAcc:List<SwitchAccountModel>
    /**
     * Built once in onCreate and only shown by the offline branch of the background task.
     */
    private lateinit var dialog: AlertDialog
    lateinit var dialogView: View
    var context: SplashActivity = this
    private var timer: CountDownTimer? = null
    /**
     * Kept so onDestroy can cancel the navigation task if it has not run yet.
     */
    private var splashTimer: Timer? = null
    var info: NetworkInfo? = null
    var connectivity: ConnectivityManager? = null
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_splash)
        val data: Uri? = intent.data

        // Inflated without a parent, so the OK button is later looked up on this view rather than
        // on the activity.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null,false)
        dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()

        // A transparent window background lets only the custom layout's own shape show around the
        // dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val prefs = PreferenceManager.getDefaultSharedPreferences(baseContext)

        findViewById<TextView>(R.id.version).text = "v2.0.18"


        // These locals are read on the main thread and captured by the background task below.
        val jsonINFO = prefs.getString("tokenInfo", null)
        val jsonEbarimtInfo = prefs.getString("ebarimtInfo", null)
        val type = prefs.getString("type", null)
        val username = prefs.getString("username", null)
        val pincode = prefs.getString("pincode", null)

        try {

            // If parsing throws, the stack trace is printed and tokenJson stays uninitialized,
            // which later routes the user to WalkThrough.
            tokenJson =
                gson.fromJson(
                    jsonINFO,
                    object : TypeToken<Token>() {}.type
                )
        } catch (e: Exception) {
            e.printStackTrace()

        }

        try {

            ebarimtJson =
                gson.fromJson(
                    jsonEbarimtInfo,
                    object : TypeToken<ebarimtRes>() {}.type
                )
            // The log sits inside the try, so it runs only after a successful parse.
            Log.i("ebarimtJson", ebarimtJson.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonMyAcc=prefs.getString("myAccounts", null)
            myAcc =
                gson.fromJson(
                    jsonMyAcc,
                    object:TypeToken<List<SwitchAccountModel>>(){}.type
                )
            Log.i("myAcc", myAcc.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Runs independently of the navigation task, so the logo appears at one second whatever
        // the network state.
        startTimer()
        // A TimerTask runs on the Timer's own background thread, not the UI thread, which is why
        // the offline branch switches threads before touching the dialog.
        val background = object : TimerTask() {
            override fun run() {


                if (isConnected()) {
                    // A stored, parsed token is what marks the user as logged in.
                    if (::tokenJson.isInitialized) {
                        MygmobileApp.instance.userTokenInfo = tokenJson
                        if (::ebarimtJson.isInitialized) {
                            MygmobileApp.instance.ebarimt = ebarimtJson
                        }
                        if (pincode != null) {
                            MygmobileApp.instance.pincode = pincode
                        }
                        if (username != null) {
                            MygmobileApp.instance.username = username
                        }
                        var intent = Intent(this@SplashActivity, MainActivity::class.java)

                        intent.putExtra("type", type)
                        // Opaque URIs are excluded because getQueryParameter throws on them; both
                        // null and opaque data fall through to an empty deeplink_type.
                        if (data != null && data.isHierarchical) {

                            if (data.scheme.equals("mygmobile") && data.host.equals("gmobilemn")) {
                                val paths: List<String> = data.pathSegments
                                // MAKE SURE YOU HAVE EXACTLY 2 PARTS
                                if (paths.size == 2) {
                                    val checkoutId: String = paths[0]
                                    val paymentId: String = paths[1]
                                    Log.i("checkoutId", checkoutId)
                                    Log.i("paymentId", paymentId)
                                    intent.putExtra("isHipay", true)
                                    intent.putExtra("checkoutId", checkoutId)
                                    intent.putExtra("paymentId", paymentId)
                                } else {
                                    intent.putExtra("isHipay", false)
                                }
                            } else {


                                // Any other hierarchical URI passes its action query value, for
                                // example ?action=x gives x; without that parameter the extra is
                                // null.
                                val paramValue = data.getQueryParameter("action")
                                Log.i("MyApp", "Deep link clicked $paramValue")
                                intent.putExtra("deeplink_type", paramValue)
                            }
                        }else{
                            intent.putExtra("deeplink_type", "")
                        }


                        // Clearing the task removes this splash from the back stack, so this
                        // branch needs no finish() call, unlike the WalkThrough branch.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)

                    } else {

                        // finish() keeps Back from returning to the splash screen.
                        startActivity(Intent(this@SplashActivity, WalkThrough::class.java))
                        finish()
                    }
                } else {
                    this@SplashActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            // Skips the dialog when the activity is already finishing, since a
                            // dialog cannot be shown for a window that is going away.
                            if (!isFinishing) {
                                //show dialog
                                dialog.setCancelable(false)
                                dialog.show()
                                // OK is the only way out because the dialog is not cancelable.
                                val ok: AppCompatButton = dialogView.findViewById(R.id.ok)
                                ok.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        finish()
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
        // Schedules a single run after the delay; also returns the Timer itself so it can be
        // stored for cancelling.
        splashTimer = Timer().also { it.schedule(background, splashScreenDuration) }
    }

    override fun onDestroy() {
        // Cancelling stops a pending navigation after the activity is destroyed; it has no effect
        // once the task has run.
        splashTimer?.cancel()
        super.onDestroy()
    }


    private fun startTimer() {
        // With both values at 1000 ms, the only thing that matters is onFinish, which runs one
        // second after start on the main thread, so it can change views directly.
        timer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Animates the logo's change from hidden to visible inside that container.
                TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.homiewtf))
                findViewById<ImageView>(R.id.log)?.visibility = View.VISIBLE
            }
        }
        timer?.start()
    }

    /**
     * Returns true only when an active network exists and its state is exactly CONNECTED, so a
     * CONNECTING network returns false; it also stores the manager and network info in the public
     * fields.
     */
    fun isConnected(): Boolean {
        connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity != null) {
            info = connectivity!!.activeNetworkInfo
            if (info != null) {

                if (info!!.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }
}
