package mn.gmobile.mygmobile

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.preference.PreferenceManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app as Android would under Robolectric: resolves the launcher (or any) intent through the
 * package manager, creates the activity, lets its clocks and background threads run, follows the
 * activities it starts, and saves a PNG of each screen.
 */
object AppDriver {
    val shown = mutableListOf<String>()
    var screens: File? = null
    private var shot = 0

    fun launcherIntent(): Intent {
        val ctx = RuntimeEnvironment.getApplication()
        return ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
    }

    /**
     * Creates the content providers the manifest declares, as Android does when it starts the
     * app's process (Robolectric leaves that to the test); Firebase initialises itself in one.
     */
    fun installProviders() {
        val ctx = RuntimeEnvironment.getApplication()
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_PROVIDERS)
        for (p in info.providers ?: emptyArray()) {
            val cls = Class.forName(p.name).asSubclass(ContentProvider::class.java)
            if (ShadowContentResolver.getProvider(Uri.parse("content://" + p.authority)) == null)
                Robolectric.setupContentProvider(cls, p.authority)
        }
    }

    /** Starts the activity that [intent] resolves to, as the system would. */
    fun start(intent: Intent): Activity {
        installProviders()
        val ctx = RuntimeEnvironment.getApplication()
        val info = ctx.packageManager.resolveActivity(intent, 0)
            ?: error("no activity for $intent")
        val cls = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
        val controller: ActivityController<out Activity> =
            Robolectric.buildActivity(cls, Intent(intent).setClassName(ctx, cls.name)).setup()
        val activity = controller.get()
        shown += cls.simpleName
        println("Activity shown: ${cls.simpleName}")
        idle(300)
        return activity
    }

    /** Lets [millis] of real and looper time pass, so timers, threads and replies run. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    /** Waits (up to [millis]) until [activity] starts another activity, then starts that one. */
    fun follow(activity: Activity, millis: Long = 5000): Activity? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(100)
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) return start(next)
        }
        return null
    }

    /** Waits until [check] holds, letting the looper and the network run. */
    fun until(millis: Long = 8000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (check()) return true
            idle(100)
        }
        return check()
    }

    /** Saves the activity's window, with any dialog shown over it, as target/screens/NN-name.png. */
    fun screenshot(activity: Activity, name: String) {
        val dir = screens ?: return
        dir.mkdirs()
        val root = activity.window.decorView
        if (root.width == 0) return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) drawOver(canvas, dialog.window!!.decorView, root)
        val file = File(dir, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: $file")
    }

    private fun drawOver(canvas: Canvas, view: View, root: View) {
        if (view.width == 0) return
        canvas.drawColor(0x66000000)
        canvas.save()
        canvas.translate(((root.width - view.width) / 2).toFloat(), (root.height - view.height).toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    /** The SMS texts the server stand-in has sent to [number], newest last, as a user reads them. */
    fun sms(number: String): JSONArray =
        JSONArray(URL("http://localhost/_stub/sms?number=$number").readText())

    /** The code of the newest SMS the server stand-in has sent to [number]. */
    fun code(number: String): String = sms(number).let { it.getJSONObject(it.length() - 1).getString("code") }

    /** The text of the latest toast the app's own toast view (Toastshdee) shows, if any. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.texts)?.text?.toString()

    fun stub(path: String): String = URL("http://localhost/_stub/$path").readText()

    /** POSTs [body] to the current app's API stand-in, as the app would, and returns the reply. */
    fun api(path: String, body: JSONObject, token: String? = null): JSONObject {
        val c = URL("https://api.operator.example/plugins/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /**
     * Signs [number] in through the API stand-in (OTP from the SMS outbox, PIN [pin] set when the
     * number has none) and saves the session as the login screens do, so the next start of the
     * app restores it.
     */
    fun savedSession(number: String, pin: String = "1234"): JSONObject {
        api("user/create", JSONObject().put("phoneNumber", number).put("channel", "Mobile"))
        val otp = code(number)
        val info = api("user/check", JSONObject().put("phoneNumber", number).put("otp", otp)).getJSONObject("info")
        val token = info.getJSONObject("token")
        if (token.getString("pinCode").isEmpty()) {
            api("user/pin", JSONObject().put("pinCode", pin).put("phoneNumber", number).put("number", number),
                token.getString("accessToken"))
            token.put("pinCode", pin)
        }
        val account = JSONObject().put("tokenInfo", token).put("ebarimt", info.getJSONObject("ebarimt"))
            .put("phoneNumber", number).put("status", "1").put("pinCode", token.getString("pinCode"))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("myNumber", number).putString("myName", "")
            .putString("tokenInfo", token.toString()).putString("ebarimtInfo", info.getJSONObject("ebarimt").toString())
            .putString("type", "loginalready").putString("username", number)
            .putString("pincode", token.getString("pinCode")).putString("logintype", "login")
            .putString("isPassOrBiometric", "0").putString("myAccounts", JSONArray().put(account).toString())
            .commit()
        return token
    }
}
