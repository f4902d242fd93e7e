/*
 * Robolectric tests that drive the app's login flow and dashboard against a local stub server
 * through AppDriver. Each test starts the launcher activity, follows each started activity, taps
 * or types into views, and polls with AppDriver.until until a screen, toast or server record
 * appears. The helpers chain in order: loginSheet opens the "login" DialogFragment on WalkThrough,
 * enter submits a number and waits for VerifyFragment, toPin types the SMS code read back from the
 * stub, and screen finds the nav host's visible fragment. Tests that change the stub config
 * restore it in finally blocks, and fresh draws numbers the stub does not yet know, so tests do
 * not share subscribers.
 */
package mn.gmobile.mygmobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.Activities.WalkThrough
import mn.gmobile.mygmobile.Firebase.FirebaseService
import mn.gmobile.mygmobile.fragments.alerts.Ads
import mn.gmobile.mygmobile.fragments.alerts.LoginSuccess
import mn.gmobile.mygmobile.fragments.alerts.Success
import mn.gmobile.mygmobile.fragments.alerts.Warning
import mn.gmobile.mygmobile.fragments.loginFragments.LoginFragment
import mn.gmobile.mygmobile.fragments.loginFragments.PinCode
import mn.gmobile.mygmobile.fragments.loginFragments.PinCodeConfirm
import mn.gmobile.mygmobile.fragments.loginFragments.VerifyFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

/** From the launcher through WalkThrough, login, OTP and PIN to the dashboard (a saved session: SessionTest). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so the preferences are fetched from the current test's application on each use
     * rather than kept from an earlier one.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private val postpaid = "99039001" // seeded in data.json: Энхжаргал, Post 25, bill 42,000 less 10%

    @Test
    fun walkThroughLoginButtonOpensTheLoginSheet() {
        // A fresh install has no session, so the launcher leads to WalkThrough, which the cast
        // asserts.
        val walk = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as WalkThrough
        repeat(2) { walk.findViewById<View>(R.id.login).performClick() } // a quick second tap opens no second sheet
        // Lets the sheet attach before the fragments tagged "login" are counted.
        AppDriver.idle(300)
        // Exactly one sheet must exist despite the two taps.
        assertEquals(1, walk.supportFragmentManager.fragments.count { it.tag == "login" })
        val sheet = walk.supportFragmentManager.findFragmentByTag("login") as DialogFragment
        screen<LoginFragment>(sheet)
        // The sheet cannot be dismissed by back or an outside tap.
        assertFalse(sheet.isCancelable)
        // Opening the sheet marks the walk-through as seen.
        assertEquals("1", prefs.getString("isFirst", null))
    }

    @Test
    fun numberGetsAnSmsCodeAndTheVerifyScreen() {
        val n = fresh()
        val sheet = loginSheet().second
        val login = screen<LoginFragment>(sheet)
        // One digit short must keep the next button disabled; the full number is entered on the
        // next step.
        login.findViewById<EditText>(R.id.et_number).setText(n.dropLast(1))
        assertFalse(login.findViewById<View>(R.id.btn_next).isEnabled)
        enter(sheet, n)
        // Exactly one SMS must have been sent, and its code must be four digits.
        assertTrue(AppDriver.sms(n).let { it.length() == 1 && it.getJSONObject(0).getString("code").matches(Regex("\\d{4}")) })
    }

    @Test
    fun loginStopsAtARequiredUpdateWithoutSendingACode() { // a version that requires an update
        val n = fresh()
        val sheet = loginSheet().second
        // The block runs under a required update and returns the Warning before the config is
        // restored.
        val warning = requireUpdate {
            // No wait, because VerifyFragment never appears when the update stops the login.
            enter(sheet, n, wait = false)
            // The Warning is a child of the current login screen, not of the activity.
            AppDriver.until { current(sheet)?.childFragmentManager?.findFragmentByTag("update") != null }
            current(sheet)!!.childFragmentManager.findFragmentByTag("update") as Warning
        }
        assertFalse(warning.isCancelable)
        assertEquals("Та апп-аа update хийнэ үү", warning.requireView().findViewById<TextView>(R.id.mytext).text.toString())
        // No SMS was sent for the number.
        assertEquals(0, AppDriver.sms(n).length())
    }

    @Test
    fun wrongCodeIsClearedAndTheRightOneLeadsToPinSetup() { // and a wrong OTP
        val n = fresh()
        val sheet = loginSheet().second
        enter(sheet, n)
        val field = screen<VerifyFragment>(sheet).findViewById<EditText>(R.id.number)
        // Picks a code that cannot match: a real code 4821 gives "0000", a real code 0000 gives
        // "1111".
        field.setText(if (AppDriver.code(n) == "0000") "1111" else "0000")
        assertTrue(AppDriver.until { AppDriver.toast() == "Баталгаажуулах код буруу байна" })
        // The wrong code is wiped from the field.
        assertEquals("", field.text.toString())
        field.setText(AppDriver.code(n))
        screen<PinCode>(sheet)
    }

    @Test
    fun codeResentAfterTheCountdownLeadsToThePinScreenWithNoCountdownLeftRunning() {
        val n = fresh()
        val sheet = loginSheet().second
        enter(sheet, n)
        // Advances the main looper clock by 61 s so the resend countdown has run out before timer1
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        screen<VerifyFragment>(sheet).findViewById<View>(R.id.timer1).performClick()
        // The resend adds a second SMS record for the number.
        assertTrue(AppDriver.until { AppDriver.sms(n).length() == 2 })
        // Lets the resend reply and any screen change settle before typing.
        AppDriver.idle(500)
        // Types the code the stub now reports for n.
        screen<VerifyFragment>(sheet).findViewById<EditText>(R.id.number).setText(AppDriver.code(n))
        screen<PinCode>(sheet)
        // Advances the clock a further 5 s on the PIN screen, so any timer still scheduled by the
        // verify screen fires here while the test is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun pinTypedTwiceIsSavedAndTheFingerprintRowShows() { // and a PIN mismatch
        val n = fresh()
        val sheet = toPin(n).second
        // The first entry moves on to PinCodeConfirm.
        screen<PinCode>(sheet).findViewById<EditText>(R.id.otp_view).setText("1357")
        val again = screen<PinCodeConfirm>(sheet).findViewById<EditText>(R.id.otp_view)
        // A mismatching confirmation must leave the stored PIN empty.
        again.setText("7531")
        assertEquals("Таны оруулсан нууц үг таарахгүй байна", AppDriver.toast())
        assertEquals("", subscriber(n).getString("pin"))
        again.setText("1357")
        val done = screen<Success>(sheet)
        assertEquals("1357", subscriber(n).getString("pin"))
        // After the PIN is saved, the fingerprint row and its off toggle are both visible.
        assertTrue(done.findViewById<View>(R.id.myFinger).isShown && done.findViewById<View>(R.id.off).isShown)
    }

    @Test
    fun fingerprintRowTurnsOnAndOffWithAScanAndLoginKeepsIt() {
        val (walk, sheet) = toPin(fresh())
        screen<PinCode>(sheet).findViewById<EditText>(R.id.otp_view).setText("2468")
        screen<PinCodeConfirm>(sheet).findViewById<EditText>(R.id.otp_view).setText("2468")
        val done = screen<Success>(sheet)
        // Each pair is the row to tap and the isPassOrBiometric value expected after the scan: off
        // gives "1", then on gives "0", then off again gives "1".
        for ((row, now) in listOf(R.id.off to "1", R.id.on to "0", R.id.off to "1")) {
            done.findViewById<View>(row).performClick()
            AppDriver.idle(300)
            // The simulated biometric scan succeeds, which is what commits the toggle.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            AppDriver.idle(300)
            assertEquals(now, prefs.getString("isPassOrBiometric", null))
            // The tapped row hides, so the opposite row is the next one tapped.
            assertFalse(done.findViewById<View>(row).isShown)
        }
        done.findViewById<View>(R.id.ok).performClick()
        // The ok button moves from WalkThrough to MainActivity.
        assertTrue(AppDriver.follow(walk) is MainActivity)
        // The last toggle value survives the login.
        assertEquals("1", prefs.getString("isPassOrBiometric", null))
    }

    @Test
    fun knownNumberGoesFromTheCodeToMainWithTheWelcomeSheetThenTheAd() { // the code for a number with a PIN
        val n = fresh()
        AppDriver.savedSession(n) // its PIN was set on another phone
        // Clears the local session so the launcher leads to WalkThrough, while the stub still
        // holds the number with a PIN.
        prefs.edit().clear().commit()
        val (walk, sheet) = loginSheet()
        enter(sheet, n)
        screen<VerifyFragment>(sheet).findViewById<EditText>(R.id.number).setText(AppDriver.code(n))
        // With a PIN already on the server, the code leads straight to MainActivity and skips
        // PinCode.
        val main = AppDriver.follow(walk) as MainActivity
        AppDriver.idle(500)
        // The welcome sheet is tagged "Asd".
        val welcome = main.supportFragmentManager.findFragmentByTag("Asd") as LoginSuccess
        assertTrue(welcome.dialog!!.isShowing)
        // The ad waits until the welcome sheet is closed.
        assertNull(main.supportFragmentManager.findFragmentByTag("AddSFragment"))
        welcome.requireView().findViewById<View>(R.id.ok).performClick()
        assertTrue(AppDriver.until { main.supportFragmentManager.findFragmentByTag("AddSFragment") != null })
    }

    @Test
    fun dashboardShowsTheNumbersNamePackageBillCategoriesAndPromotions() {
        AppDriver.savedSession(postpaid)
        val main = open()
        // Polls for the discounted bill, 42,000 less 10% = 37,800, because the dashboard fills in
        // asynchronously.
        assertTrue(AppDriver.until { texts(main).contains("37,800") })
        // Each string must be shown somewhere on screen; texts joins all visible TextViews, so
        // substring checks work.
        for (t in listOf("Энхжаргал", postpaid, "Дараа төлбөрт", "Post 25", "12 GB", "450 мин", "42,000 ₮", "Нэгж", "Төлбөр", "Шөнийн дата 50% хямд"))
            // The failing string is used as the assertion message.
            assertTrue(t, texts(main).contains(t))
    }

    @Test
    fun subscriberTypeComesFromTheNumberAlone() {
        AppDriver.savedSession(postpaid)
        // Signed out elsewhere: the dashboard's profile (which sets isPostpaid too) gets no answer,
        // mobile/subscribe needs no token.
        AppDriver.api("user/logout", JSONObject().put("phoneNumber", postpaid))
        val main = open()
        // isPostpaid holds a string, "1" for a postpaid number.
        assertTrue(AppDriver.until { main.isPostpaid == "1" })
    }

    @Test
    fun requiredUpdateShowsAStuckSheetOverMainThatOpensTheStore() {
        AppDriver.savedSession(fresh())
        // The app is opened under the required update, and the wait for the Warning stays inside
        // the block so the config is not restored too early.
        val main = requireUpdate { open().also { m -> AppDriver.until { m.supportFragmentManager.findFragmentByTag("update") != null } } }
        val warning = main.supportFragmentManager.findFragmentByTag("update") as Warning
        // Neither back nor the stop button can close the Warning.
        assertFalse(warning.isCancelable || warning.requireView().findViewById<View>(R.id.stop).isShown)
        // The yes button must start the store listing for this package.
        warning.requireView().findViewById<View>(R.id.yes).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=mn.gmobile.mygmobile",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun adPopupShowsTheNumbersAdAndItsCloseButtonAfterShowTime() {
        AppDriver.savedSession(fresh()) // a new prepaid number: the server has one ad for it
        val main = open()
        assertTrue(AppDriver.until { main.supportFragmentManager.findFragmentByTag("AddSFragment") != null })
        val ad = main.supportFragmentManager.findFragmentByTag("AddSFragment") as Ads
        val exit = ad.requireView().findViewById<View>(R.id.exit)
        assertFalse(ad.isCancelable)
        // Tapping the image opens the ad's promo link.
        ad.requireView().findViewById<View>(R.id.myImg).performClick()
        assertEquals("https://api.operator.example/page/promo/3", shadowOf(main).nextStartedActivity.dataString)
        // The close button appears only after a delay, so this wait allows up to 5000 ms.
        assertTrue(AppDriver.until(5000) { exit.isShown })
        exit.performClick()
        AppDriver.idle(300)
        // Closing removes the ad fragment.
        assertFalse(ad.isAdded)
    }

    @Test
    fun pushTokenRequestFailsHereAndTheAppGoesOn() {
        AppDriver.savedSession(fresh())
        val main = open()
        val token = FirebaseMessaging.getInstance().token
        // In the test environment the token task finishes but fails.
        assertTrue(AppDriver.until { token.isComplete })
        assertFalse(token.isSuccessful)
        // The dashboard still loads and MainActivity is not finishing.
        assertTrue(AppDriver.until { texts(main).contains("Шинэ хэрэглэгч") } && !main.isFinishing)
        // Checks that the manifest routes Firebase messaging events to FirebaseService.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.packageName)
        assertTrue(main.packageManager.queryIntentServices(push, 0).any { it.serviceInfo.name == FirebaseService::class.java.name })
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        // Remembers the configured token lifetime so it can be restored.
        val ttl = JSONObject(AppDriver.stub("config")).getJSONObject("config").getInt("token_ttl")
        AppDriver.stub("config?token_ttl=1")
        // The session is made with a 1 s token lifetime, and finally restores the old lifetime
        // even if savedSession throws.
        val old = try { AppDriver.savedSession(fresh()).getString("accessToken") } finally { AppDriver.stub("config?token_ttl=$ttl") }
        // 1100 ms is past the 1 s lifetime, so the first call meets an expired token.
        Thread.sleep(1100)
        val main = open()
        assertTrue(AppDriver.until { texts(main).contains("Шинэ хэрэглэгч") })
        // The stored token was replaced by the refresh.
        assertNotEquals(old, JSONObject(prefs.getString("tokenInfo", null)!!).getString("accessToken"))
    }

    @Test
    fun refusedRefreshClearsTheSessionAndReturnsToLogin() { // forced re-login
        val n = fresh()
        AppDriver.savedSession(n)
        // Marks the walk-through as seen, to check that the forced re-login keeps it.
        prefs.edit().putString("isFirst", "1").commit()
        AppDriver.api("user/logout", JSONObject().put("phoneNumber", n)) // signed out elsewhere: its tokens are gone
        // MainActivity's refused refresh starts WalkThrough, which follow returns.
        val walk = AppDriver.follow(open()) as WalkThrough
        // The saved tokens are removed.
        assertNull(prefs.getString("tokenInfo", null))
        assertEquals("1", prefs.getString("isFirst", null))
        // The login sheet opens by itself.
        screen<LoginFragment>(walk.supportFragmentManager.findFragmentByTag("login") as DialogFragment)
        assertTrue(AppDriver.until { AppDriver.toast() == "Та дахин нэвтэрнэ үү" })
    }

    /** A number of this area's range that the server stand-in doesn't know yet. */
    private fun fresh(): String = generateSequence { (99031000..99038999).random().toString() }.first {
        (URL("http://localhost/_stub/subscriber?number=$it").openConnection() as HttpURLConnection).responseCode == 404
    }

    /**
     * The stub's record for n, including its pin.
     */
    private fun subscriber(n: String) = JSONObject(AppDriver.stub("subscriber?number=$n"))

    /** Runs [block] while the server says version 193 is required (this build is 192). */
    private fun <T> requireUpdate(block: () -> T): T {
        // Saves the current android version block so the finally branch can put it back.
        val was = JSONObject(AppDriver.stub("config")).getJSONObject("version").getJSONObject("android")
        // 193 is above this build's 192, so the app is told it must update.
        AppDriver.stub("config?stable_version=193&update_required=true")
        try {
            return block()
        } finally {
            AppDriver.stub("config?stable_version=${was.getString("stableVersion")}&update_required=${was.getBoolean("updateRequired")}")
        }
    }

    /** Starts the app (a saved session leads to MainActivity) and answers its notification question. */
    private fun open(): MainActivity {
        val next = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // MainActivity may start the notification permission request; if so, the request is
        // consumed and granted so it does not stay pending.
        if (shadowOf(next).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            shadowOf(next).nextStartedActivity
            shadowOf(next.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        }
        return next
    }

    private fun loginSheet(): Pair<WalkThrough, DialogFragment> {
        // The launcher, without a session, lands on WalkThrough.
        val walk = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as WalkThrough
        walk.findViewById<View>(R.id.login).performClick()
        // Lets the sheet attach before it is looked up by tag.
        AppDriver.idle(300)
        return walk to walk.supportFragmentManager.findFragmentByTag("login") as DialogFragment
    }

    private fun enter(sheet: DialogFragment, n: String, wait: Boolean = true) {
        val login = screen<LoginFragment>(sheet)
        login.findViewById<EditText>(R.id.et_number).setText(n)
        login.findViewById<View>(R.id.btn_next).performClick()
        // Callers that expect no verify screen pass wait = false.
        if (wait) screen<VerifyFragment>(sheet)
    }

    /** Through login and the SMS code to the PIN screen of a new number. */
    private fun toPin(n: String): Pair<WalkThrough, DialogFragment> {
        val (walk, sheet) = loginSheet()
        enter(sheet, n)
        // Typing the right code moves a new number on to PinCode.
        screen<VerifyFragment>(sheet).findViewById<EditText>(R.id.number).setText(AppDriver.code(n))
        return walk to sheet
    }

    /** The login sheet's current screen, once it is shown and its slide-in has ended. */
    private inline fun <reified F : Fragment> screen(sheet: DialogFragment): View {
        // Polls until the current screen is of type F and its view is shown; the message names the
        // missing screen.
        assertTrue("${F::class.simpleName} not shown", AppDriver.until { (current(sheet) as? F)?.view?.isShown == true })
        // Waits out the slide-in so taps reach the settled view.
        AppDriver.idle(500)
        return current(sheet)!!.requireView()
    }

    /**
     * Walks from the sheet's first child to the nav host my_nav_host_fragment_1 and takes its
     * primary fragment; any missing link gives null.
     */
    private fun current(sheet: DialogFragment): Fragment? = sheet.childFragmentManager.fragments.firstOrNull()?.childFragmentManager
        ?.findFragmentById(R.id.my_nav_host_fragment_1)?.childFragmentManager?.primaryNavigationFragment


    /**
     * Gathers the text of every shown TextView in the window, depth first, one per line.
     */
    private fun texts(activity: Activity): String {
        val out = StringBuilder()
        fun collect(v: View) {
            if (v is TextView && v.isShown) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        return out.toString()
    }
}
