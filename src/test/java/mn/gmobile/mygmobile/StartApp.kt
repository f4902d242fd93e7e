package mn.gmobile.mygmobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.net.URL
import mn.gmobile.mygmobile.fragments.alerts.Success
import mn.gmobile.mygmobile.fragments.loginFragments.LoginFragment
import mn.gmobile.mygmobile.fragments.loginFragments.PinCode
import mn.gmobile.mygmobile.fragments.loginFragments.PinCodeConfirm
import mn.gmobile.mygmobile.fragments.loginFragments.VerifyFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: `mvn test -Dtest=StartApp` launches the app from its launcher intent
 * (or, with -Dstart=old, the older version's ASplash as its host would), goes through its screens
 * as a user would, prints each activity shown and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.screens = File(System.getProperty("buildDir") ?: "target", "screens").apply { deleteRecursively() }
        when (System.getProperty("start")) {
            "old" -> olderJourney() // the older version's ASplash, started as its host would
            else -> newerJourney()
        }
        println("Shown: " + AppDriver.shown.joinToString(" -> "))
    }

    /**
     * No saved session: WalkThrough → login sheet → number → the code from the SMS outbox → PIN
     * twice → MainActivity with the login-success sheet (and the ad, if the server has one) → the
     * dashboard; then a second start, which restores the saved session straight to the dashboard.
     */
    private fun newerJourney() {
        val number = newNumber()
        val splash = AppDriver.start(AppDriver.launcherIntent())
        AppDriver.idle(1200)
        shot(splash, "SplashActivity")
        val walk = AppDriver.follow(splash) as AppCompatActivity
        shot(walk, "WalkThrough")
        walk.findViewById<View>(R.id.login).performClick()
        AppDriver.idle(300)
        val sheet = walk.supportFragmentManager.findFragmentByTag("login") as DialogFragment
        screen<LoginFragment>(sheet).findViewById<EditText>(R.id.et_number).setText(number)
        shot(walk, "login-number")
        screen<LoginFragment>(sheet).findViewById<View>(R.id.btn_next).performClick()
        val verify = screen<VerifyFragment>(sheet)
        shot(walk, "verify-code")
        val sms = AppDriver.sms(number).let { it.getJSONObject(it.length() - 1) }
        println("SMS to $number: ${sms.getString("text")}")
        verify.findViewById<EditText>(R.id.number).setText(sms.getString("code"))
        typePin(walk, screen<PinCode>(sheet), "pin")
        typePin(walk, screen<PinCodeConfirm>(sheet), "pin-again")
        screen<Success>(sheet)
        shot(walk, "pin-saved")
        screen<Success>(sheet).findViewById<View>(R.id.ok).performClick()
        val main = AppDriver.follow(walk)!!
        AppDriver.idle(1500)
        shot(main, "MainActivity-login-success")
        val welcome = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("Asd") as DialogFragment
        welcome.dialog!!.findViewById<View>(R.id.ok).performClick()
        AppDriver.idle(1500)
        shadowOf(main).nextStartedActivity?.let { // the system's question, answered "Allow"
            println("Asked for the notification permission: allowed")
            shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        }
        val ad = main.supportFragmentManager.findFragmentByTag("AddSFragment") as DialogFragment?
        if (ad != null) {
            shot(main, "MainActivity-ad")
            val close = ad.requireView().findViewById<View>(R.id.exit)
            AppDriver.until(10000) { close.visibility == View.VISIBLE }
            close.performClick()
        }
        AppDriver.idle(2500)
        shot(main, "MainActivity-dashboard")
        var scroll: View = main.findViewById(R.id.promo)
        while (scroll !is ScrollView) scroll = scroll.parent as View
        scroll.scrollTo(0, scroll.getChildAt(0).height) // down to the promotions
        AppDriver.idle(500)
        shot(main, "MainActivity-dashboard-promotions")
        println("Second start, with the saved session of $number")
        val again = AppDriver.start(AppDriver.launcherIntent())
        val main2 = AppDriver.follow(again)!!
        AppDriver.idle(3000)
        shot(main2, "MainActivity-restored")
    }

    /**
     * The older version: ASplash → Atut (first run: its last page, then OK) → Amain with the start-up
     * banner (closed with a tap) over the first-run contract (accepted), then the login screen.
     */
    private fun olderJourney() {
        val splash = AppDriver.start(Intent().setClassName(RuntimeEnvironment.getApplication(), "mn.gmobile.mygmobile.ASplash"))
        shot(splash, "ASplash")
        val tut = AppDriver.follow(splash)!!
        shot(tut, "Atut")
        tut.findViewById<ViewPager>(R.id.viewpager).currentItem = 8
        AppDriver.idle(1000)
        shot(tut, "Atut-last-page")
        shownDialog(R.id.btnOK)!!.findViewById<View>(R.id.btnOK).performClick()
        val main = AppDriver.follow(tut)!!
        AppDriver.until { shownDialog(R.id.imgX) != null }
        shownDialog(R.id.imgX)?.let {
            shot(main, "Amain-banner")
            it.findViewById<View>(R.id.img).performClick()
        }
        val contract = shownDialog(R.id.btnOK)!!
        ShadowDialog.setLatestDialog(shadowOf(contract)) // the dialog the screenshot draws
        shot(main, "Amain-contract")
        contract.findViewById<View>(R.id.btnOK).performClick()
        AppDriver.idle(500)
        shot(main, "Amain-login")
    }

    /** The journey's number, 99030100, or the next one the server stand-in has no PIN for yet. */
    private fun newNumber(): String = (99030100..99030199).map { it.toString() }.first { n ->
        val c = URL("http://localhost/_stub/subscriber?number=$n").openConnection() as java.net.HttpURLConnection
        c.responseCode == 404 || !c.inputStream.bufferedReader().readText().contains(Regex(""""pin": "\d"""))
    }

    /** The login sheet's current screen, once it is shown and its slide-in has ended. */
    private inline fun <reified F : Fragment> screen(sheet: DialogFragment): View {
        check(AppDriver.until { (current(sheet) as? F)?.view?.isShown == true }) { "${F::class.simpleName} not shown" }
        AppDriver.idle(500)
        return current(sheet)!!.requireView()
    }

    fun current(sheet: DialogFragment): Fragment? = sheet.childFragmentManager.fragments.firstOrNull()?.childFragmentManager
        ?.findFragmentById(R.id.my_nav_host_fragment_1)?.childFragmentManager?.primaryNavigationFragment

    private fun typePin(activity: Activity, screen: View, name: String) {
        val pin = screen.findViewById<EditText>(R.id.otp_view)
        pin.setText("258")
        shot(activity, name)
        pin.append("0")
    }

    private fun shot(activity: Activity, name: String) {
        println("Screen: $name (${activity.javaClass.simpleName})")
        AppDriver.screenshot(activity, name)
    }
}
