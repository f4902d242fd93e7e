package mn.gmobile.mygmobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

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

    /** Starts the activity that [intent] resolves to, as the system would. */
    fun start(intent: Intent): Activity {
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

    fun stub(path: String): String = URL("http://localhost/_stub/$path").readText()
}
