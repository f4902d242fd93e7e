/*
 * Drives the service-settings screen under Robolectric. Each test logs a fresh number in, opens
 * the settings list from the dashboard, and walks the options sheet that a row opens. It checks
 * the outcome on screen and through AppDriver's subscriber, PIN, SMS and toast reads. settings
 * sets number and token, which api, sub, pinOk and toReset all use, so settings must run first in
 * every test. Rows are found by title by scanning and scrolling the list. Screens inside the
 * options sheet are found by going down its nested fragments and waiting for a resumed one of the
 * wanted type.
 */
package mn.gmobile.mygmobile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.fragments.alerts.Deactivate
import mn.gmobile.mygmobile.fragments.alerts.FailAlert
import mn.gmobile.mygmobile.fragments.alerts.Success
import mn.gmobile.mygmobile.fragments.serviceSettings.ChangePin
import mn.gmobile.mygmobile.fragments.serviceSettings.ChangePinConfirm
import mn.gmobile.mygmobile.fragments.serviceSettings.ChangeStatus
import mn.gmobile.mygmobile.fragments.serviceSettings.CheckPin
import mn.gmobile.mygmobile.fragments.serviceSettings.EBarimt
import mn.gmobile.mygmobile.fragments.serviceSettings.FragmentDefault
import mn.gmobile.mygmobile.fragments.serviceSettings.FragmentPukConfirmation
import mn.gmobile.mygmobile.fragments.serviceSettings.MainServiceSettings
import mn.gmobile.mygmobile.fragments.serviceSettings.PinRestore
import mn.gmobile.mygmobile.fragments.serviceSettings.ServiceSettingsPayment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class ServiceSettingsTest {
    /**
     * Set by settings and read by api, sub and toReset; reading them before settings has run
     * throws.
     */
    private lateinit var number: String
    private lateinit var token: String
    /**
     * A getter, so each use gets the default preferences of the current test's application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** A number of this area's range the server has not seen yet (a new prepaid one, 1000₮), so reruns start fresh. */
    private fun fresh(): String {
        while (true) {
            // 99050000 + nextInt(10000) spans 99050000 to 99059999; for example, 3721 gives
            // "99053721".
            val n = (99050000 + Random.nextInt(10000)).toString()
            // A failing subscriber lookup is taken to mean the number is unused; the loop tries
            // again until one fails.
            if (runCatching { AppDriver.stub("subscriber?number=$n") }.isFailure) return n
        }
    }

    /**
     * Adds the current number to the body (changing the object passed in) and sends the session
     * token with the call.
     */
    private fun api(path: String, body: JSONObject = JSONObject()) = AppDriver.api(path, body.put("number", number), token)
    private fun sub() = JSONObject(AppDriver.stub("subscriber?number=$number"))
    /**
     * Checks the PIN against the server rather than the app, so the result does not depend on what
     * the app has stored.
     */
    private fun pinOk(pin: String) = api("user/pincheck", JSONObject().put("pinCode", pin)).getString("status") == "successful"

    /** 5,000 more units, bought as an order the billing stand-in then marks paid. */
    private fun topUp() {
        // With an amount of 5000, a fresh number's 1,000 units become 6000, the figure the
        // wrong-PIN test expects to stay unchanged.
        val body = JSONObject().put("phoneNumber", number).put("productId", "102").put("amount", "5000").put("quantity", 1)
        // order/create returns the id under info.orderId; paying it straight away credits the
        // units before the app starts.
        AppDriver.stub("pay?order=" + api("order/create", body).getJSONObject("info").getString("orderId"))
    }

    /** Saved session for [n] ([setup] then runs), the launcher, the dashboard, its service_settings button. */
    private fun settings(n: String = fresh(), setup: () -> Unit = {}): MainServiceSettings {
        // Set first, so that setup's api calls use this number and token.
        number = n
        token = AppDriver.savedSession(n).getString("accessToken")
        // setup runs after the session exists and before launch, so the first list the app loads
        // already reflects it.
        setup()
        // Activities an earlier run asked for (e.g. the permission request) aren't this start's.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val page = { host.childFragmentManager.primaryNavigationFragment }
        // Waits for the dashboard's settings button. After the click, the list counts as loaded
        // once a row with the known title can be found.
        assertTrue(AppDriver.until { page()?.view?.findViewById<View>(R.id.service_settings) != null })
        page()!!.requireView().findViewById<ImageButton>(R.id.service_settings).performClick()
        assertTrue(AppDriver.until { (page() as? MainServiceSettings)?.view?.let { find(it, "Дуудлагын ая") } != null })
        return page() as MainServiceSettings
    }

    /** The list row titled [title] (innermost match, i.e. a service item, not its group). */
    private fun find(v: View, title: String): View? {
        // Children are searched before the view itself, so the deepest matching row wins over a
        // group that contains it.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), title)?.let { return it }
        // A match must be a direct child of a RecyclerView and have exactly this title.
        return v.takeIf { it.parent is RecyclerView && it.findViewById<TextView>(R.id.titles)?.text == title }
    }

    /** The row titled [title], scrolling the list group by group as a user would to reach it. */
    private fun row(s: MainServiceSettings, title: String): View? {
        // Returns null when the list is missing or hidden.
        val list = s.view?.findViewById<RecyclerView>(R.id.recyclerView1)?.takeIf { it.visibility == View.VISIBLE } ?: return null
        // Runs itemCount + 1 rounds. Each round checks the rows laid out now, then scrolls one
        // position further and idles 100 ms, so rows that appear only after scrolling are still
        // found.
        for (p in 0..(list.adapter?.itemCount ?: 0)) {
            find(list, title)?.let { return it }
            list.scrollToPosition(p + 1)
            AppDriver.idle(100)
        }
        return null
    }

    /** "on"/"off" as the row's indicator shows it, or null while the row is not shown. */
    private fun state(s: MainServiceSettings, title: String) = row(s, title)?.let {
        // Returns an empty string when the row has no visible on/off indicator. It returns "on" or
        // "off" otherwise, and null only when the row is not found.
        if (it.findViewById<View>(R.id.onoff).visibility != View.VISIBLE) "" else
            if (it.findViewById<View>(R.id.on).visibility == View.VISIBLE) "on" else "off"
    }

    private fun open(s: MainServiceSettings, title: String) = row(s, title)!!.performClick()

    /** The screen of type [T] once the options sheet opened from [s] shows it. */
    private inline fun <reified T : Fragment> at(s: MainServiceSettings): T {
        // The path is: options sheet (tag "options"), then its tohirgoo container, then the nav
        // host my_nav_host_fragment_1, then that host's primary fragment.
        val now = {
            val blank = s.childFragmentManager.findFragmentByTag("options")?.childFragmentManager?.findFragmentById(R.id.tohirgoo)
            val host = blank?.childFragmentManager?.findFragmentById(R.id.my_nav_host_fragment_1) as? NavHostFragment
            host?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.isResumed }
        }
        // isResumed leaves out a screen that is still leaving during a transition; the failure
        // message names what is shown instead.
        assertTrue("${T::class.simpleName} not shown, at ${now()}", AppDriver.until { now() is T })
        return now() as T
    }

    private fun sheetClosed(s: MainServiceSettings) = s.childFragmentManager.findFragmentByTag("options") == null
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** From the service's row through its details to the payment screen, checking plan and price. */
    private fun toPayment(s: MainServiceSettings, title: String, plan: String, price: String): ServiceSettingsPayment {
        open(s, title)
        val d = at<FragmentDefault>(s)
        // The plan text fills in after the screen appears, so the test waits for it.
        assertTrue(AppDriver.until { d.text(R.id.myTarif) == plan })
        d.tap(R.id.idevhjuuleh)
        // The payment screen shows the price without a thousands separator, unlike the plan line.
        return at<ServiceSettingsPayment>(s).also { assertEquals(price, it.text(R.id.totalprice)) }
    }

    /**
     * Service 2 is switched on through the API before launch; the list must show that row on and
     * the other rows off.
     */
    @Test
    fun listShowsEachServiceState() {
        val s = settings { api("extraservice/changestatus", JSONObject().put("service_id", "2").put("status", "on")) }
        assertEquals("on", state(s, "Таныг хайсан"))
        assertEquals("off", state(s, "Дуудлагын ая"))
        assertEquals("off", state(s, "И-баримт"))
    }

    @Test
    fun activatingAPricedServiceAfterThePinChargesItAndTheListShowsItOn() {
        val s = settings { topUp() }
        toPayment(s, "Роуминг", "30 хоног, 5,000₮", "5000₮").tap(R.id.activation)
        at<ChangeStatus>(s).type(R.id.mOtp, "1234")
        val ok = at<Success>(s)
        assertEquals("Роуминг үйлчилгээ амжилттай идэвхжлээ", ok.text(R.id.desc))
        // 6000 − 5000 = 1000 units left.
        assertEquals(1000, sub().getInt("unit"))
        ok.tap(R.id.ok)
        assertTrue(AppDriver.until { sheetClosed(s) && state(s, "Роуминг") == "on" })
    }

    @Test
    fun fingerprintConfirmsTheActivationInPlaceOfThePin() {
        // With isPassOrBiometric set to "1" before launch, the test waits for a biometric prompt
        // and answers it through the shadow, typing no PIN.
        val s = settings { topUp(); prefs.edit().putString("isPassOrBiometric", "1").commit() }
        toPayment(s, "Роуминг", "30 хоног, 5,000₮", "5000₮").tap(R.id.activation)
        at<ChangeStatus>(s)
        assertTrue(AppDriver.until { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        at<Success>(s)
        assertEquals(1000, sub().getInt("unit"))
    }

    /**
     * With no top-up, 1,000 units cannot pay 2,000₮: nothing is charged and no service is added.
     * The top-up button then closes the options sheet and opens the product sheet.
     */
    @Test
    fun insufficientFundsChargesNothingAndOffersTheUnitTopUp() {
        val s = settings()
        toPayment(s, "Дуудлагын ая", "30 хоног, 2,000₮", "2000₮").tap(R.id.activation)
        val fail = at<FailAlert>(s)
        assertTrue(fail.text(R.id.desc).contains("хүрэлцэхгүй"))
        assertEquals(1000, sub().getInt("unit"))
        assertEquals(0, sub().getJSONObject("services").length())
        fail.tap(R.id.getUnit)
        assertTrue(AppDriver.until { sheetClosed(s) && s.childFragmentManager.findFragmentByTag("Product") != null })
    }

    @Test
    fun turningAServiceOffShowsItOff() {
        val s = settings { api("extraservice/changestatus", JSONObject().put("service_id", "2").put("status", "on")) }
        open(s, "Таныг хайсан")
        at<Deactivate>(s).tap(R.id.yes)
        assertTrue(AppDriver.until { sheetClosed(s) && state(s, "Таныг хайсан") == "off" })
        assertEquals("Таныг хайсан үйлчилгээ цуцлагдлаа", AppDriver.toast())
        // Turning the service off also removes id 2 from the subscriber's services on the server.
        assertFalse(sub().getJSONObject("services").has("2"))
    }

    /**
     * The tests treat 1234 as the PIN of a fresh number. After the check and the new PIN typed
     * twice, only the new PIN passes on the server, and the app's pincode preference holds it.
     */
    @Test
    fun changingThePinAfterAPinCheckLeavesOnlyTheNewPinValid() {
        val s = settings()
        open(s, "Пин код солих")
        at<CheckPin>(s).type(R.id.otp_view, "1234")
        at<ChangePin>(s).type(R.id.myOtp, "4321")
        at<ChangePinConfirm>(s).type(R.id.myOtps, "4321")
        at<Success>(s)
        assertTrue(pinOk("4321"))
        assertFalse(pinOk("1234"))
        assertEquals("4321", prefs.getString("pincode", null))
    }

    /**
     * On activation, a wrong PIN shows a message and charges nothing, so 6000 stays. On the
     * PIN-check screen it brings a toast, clears the field, and the screen stays.
     */
    @Test
    fun wrongPinIsRefusedOnTheActivationAndPinCheckScreens() {
        val s = settings { topUp() }
        toPayment(s, "Роуминг", "30 хоног, 5,000₮", "5000₮").tap(R.id.activation)
        val c = at<ChangeStatus>(s)
        c.type(R.id.mOtp, "9999")
        assertTrue(AppDriver.until { c.text(R.id.myText).contains("буруу") })
        assertEquals(6000, sub().getInt("unit"))
        c.tap(R.id.exit)
        assertTrue(AppDriver.until { sheetClosed(s) })
        open(s, "Пин код солих")
        val p = at<CheckPin>(s)
        p.type(R.id.otp_view, "9999")
        assertTrue(AppDriver.until { AppDriver.toast() == "Пин код буруу байна" })
        assertEquals("", p.text(R.id.otp_view))
        assertTrue(at<Fragment>(s) is CheckPin)
    }

    /** From the PIN row's check screen to the reset screen, and the code the SMS brings. */
    private fun toReset(s: MainServiceSettings): Pair<PinRestore, String> {
        open(s, "Пин код солих")
        at<CheckPin>(s).tap(R.id.reset)
        val r = at<PinRestore>(s)
        // Reads the newest SMS to the number. The reset request must produce one whose text starts
        // with the reset prefix, and its code is returned.
        val last = { AppDriver.sms(number).let { it.getJSONObject(it.length() - 1) } }
        assertTrue(AppDriver.until { last().getString("text").startsWith("Пин код сэргээх") })
        return r to last().getString("code")
    }

    @Test
    fun forgotPinTheSmsCodeLetsANewPinBeSet() {
        val s = settings()
        val (r, code) = toReset(s)
        r.type(R.id.galdanshataa, code)
        at<ChangePin>(s).type(R.id.myOtp, "5678")
        at<ChangePinConfirm>(s).type(R.id.myOtps, "5678")
        at<Success>(s)
        assertTrue(pinOk("5678"))
        assertFalse(pinOk("1234"))
    }

    @Test
    fun wrongRecoveryCodeIsRefusedAndThePinStays() {
        val s = settings()
        val (r, code) = toReset(s)
        // Builds a code sure to differ that still has four digits: 0427 becomes "0428", and 9999
        // becomes 10000 % 10000 = 0, which is "0000".
        r.type(R.id.galdanshataa, "%04d".format((code.toInt() + 1) % 10000))
        assertTrue(AppDriver.until { AppDriver.toast() == "Баталгаажуулах код буруу байна" })
        assertEquals("", r.text(R.id.galdanshataa))
        assertTrue(at<Fragment>(s) is PinRestore)
        assertTrue(pinOk("1234"))
    }

    @Test
    fun pukScreenShowsThatNumbersPuk() {
        val s = settings()
        open(s, "PUK код харах")
        at<FragmentPukConfirmation>(s).type(R.id.otp_view, "1234")
        val ok = at<Success>(s)
        // The expected title is the pukcode string filled with the PUK from the subscriber record.
        assertEquals(s.getString(R.string.pukcode, sub().getString("puk")), ok.text(R.id.title))
    }

    @Test
    fun ebarimtChoiceIsKeptAndShownAgainAfterTheNextLogin() {
        val s = settings()
        open(s, "И-баримт")
        val e = at<EBarimt>(s)
        e.type(R.id.emailorphone, "bat@example.mn")
        e.tap(R.id.givebarimt)
        assertTrue(AppDriver.until {
            sheetClosed(s) && row(s, "И-баримт")?.findViewById<TextView>(R.id.description)?.text == "bat@example.mn"
        })
        // Logs in again with the same number in a new launch; the address must come back from the
        // saved choice.
        val again = settings(number)
        open(again, "И-баримт")
        assertEquals("bat@example.mn", at<EBarimt>(again).text(R.id.emailorphone))
    }
}
