/*
 * Drives the app under Robolectric through buying and paying, and checks what the screens show and
 * what AppDriver reports afterwards about units, orders and the payment log. Each test saves a
 * session for a number and launches. It then walks nested fragments: dashboard, product sheet,
 * product list, payment screen, method list, and a result sheet. The helpers build on one another:
 * screen digs out the sheet's current navigation fragment, at waits for a given type there, and
 * buy, ready and pay chain those waits. link and away both use the application's queue of started
 * activities, so each drains or reads it before anything later checks it.
 */
package mn.gmobile.mygmobile

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.fragments.alerts.FailAlert
import mn.gmobile.mygmobile.fragments.alerts.PaymentSuccessFragment
import mn.gmobile.mygmobile.fragments.alerts.Success
import mn.gmobile.mygmobile.fragments.mainFeatures.BanksService
import mn.gmobile.mygmobile.fragments.mainFeatures.BefPaymentFragment
import mn.gmobile.mygmobile.fragments.mainFeatures.MerchantFragment
import mn.gmobile.mygmobile.fragments.mainFeatures.PaymentFragment
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductFragment
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductList
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductMainFragment
import mn.gmobile.mygmobile.fragments.mainFragment.Main
import mn.gmobile.mygmobile.fragments.serviceSettings.EBarimt
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** Buying and paying, from the dashboard (or a link, or a push) to the success sheet. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val postpaid = "99040900" // data.json: bill 27,500₮, e-barimt by email
    /**
     * The text the payment-success sheet is expected to show; with a suffix added, it is also the
     * user value that payment-log entries are counted by.
     */
    private val thanks = "Таны төлбөр амжилттай төлөгдлөө баярлалаа"

    /** A number of this test's range that the server stand-in does not know yet (1,000₮ of units). */
    private fun fresh(): String = generateSequence { "9904%04d".format(Random.nextInt(1000, 10000)) }
        .first { runCatching { AppDriver.stub("subscriber?number=$it") }.isFailure }

    /**
     * Reads the number's current unit balance from its subscriber record; in the wallet test,
     * 1,000 at the start plus the 5,000 bought gives 6000.
     */
    private fun unit(number: String) = JSONObject(AppDriver.stub("subscriber?number=$number")).getInt("unit")
    /**
     * Takes the newest order, the last element of the number's order array; an empty array makes
     * it read index −1 and throw, so call it only after a payment has been started.
     */
    private fun lastOrder(number: String) = JSONArray(AppDriver.stub("orders?number=$number")).let { it.getJSONObject(it.length() - 1) }
    /**
     * Counts log entries whose user field equals the text exactly; tests compare a count taken
     * before with one taken after, rather than expecting a fixed total.
     */
    private fun logged(text: String) = JSONArray(AppDriver.stub("paymentlog")).let { l -> (0 until l.length()).count { l.getJSONObject(it).getString("user") == text } }

    /**
     * Launches from the launcher with a saved session for the number. It then waits until the
     * dashboard's category list has laid out three rows, which the tests index as 0 and 1.
     */
    private fun dashboard(number: String): MainActivity {
        AppDriver.savedSession(number)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        assertTrue(AppDriver.until { home(main).view?.findViewById<RecyclerView>(R.id.recyclerViewCategory)?.childCount == 3 })
        return main
    }

    /** Opens [uri] as another app would (after dropping the activity starts seen so far). */
    private fun link(uri: String): MainActivity {
        // Empties the queue so that later reads of nextStartedActivity see only what this link
        // leads to.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The BROWSABLE category makes the intent look like one sent from a browser or another
        // app.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        return AppDriver.follow(AppDriver.start(view)) as MainActivity
    }

    /**
     * The dashboard must be the first child of the nav host; the cast throws if another
     * destination is there.
     */
    private fun home(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first() as Main

    /** The first package card's first balance (a prepaid card leads with the units). */
    private fun balance(main: MainActivity) = home(main).view?.findViewById<RecyclerView>(R.id.recyclerViewMain)?.getChildAt(0)
        ?.findViewById<RecyclerView>(R.id.erh)?.getChildAt(0)?.findViewById<TextView>(R.id.balance)?.text.toString()

    /**
     * Looks for the "Product" tag first among the dashboard's fragments, then among the
     * activity's, since the sheet can be shown from either; null means the sheet is closed.
     */
    private fun sheet(main: MainActivity) = (home(main).childFragmentManager.findFragmentByTag("Product")
        ?: main.supportFragmentManager.findFragmentByTag("Product")) as ProductFragment?

    /** The screen the product sheet shows now. */
    private fun screen(main: MainActivity): Fragment? = sheet(main)?.childFragmentManager?.findFragmentById(R.id.country)
        ?.childFragmentManager?.findFragmentById(R.id.my_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Waits until the sheet's current screen is a T with a view, then idles 300 ms so its first
     * loads are in place before the test taps. On failure the message names the screen actually
     * shown.
     */
    private inline fun <reified T : Fragment> at(main: MainActivity): T {
        assertTrue("${screen(main)}", AppDriver.until { (screen(main) as? T)?.view != null })
        AppDriver.idle(300)
        return screen(main) as T
    }

    /**
     * Found in the activity's fragment manager, not the product sheet's, so the success sheet can
     * still be there after the product sheet closes.
     */
    private fun paid(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<PaymentSuccessFragment>().firstOrNull()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    /**
     * Returns child i of the RecyclerView inside this view. Only children that are laid out can be
     * reached, so indexes count visible rows.
     */
    private fun View.row(list: Int, i: Int): View = findViewById<RecyclerView>(list).getChildAt(i)

    /** On the open product sheet: enters [number] and asks for its products. */
    private fun ask(main: MainActivity, number: String) = at<ProductMainFragment>(main).apply { type(R.id.number, number); click(R.id.buydata) }

    /** Taps product [item] of group [group] and waits until the payment screen has its order and methods. */
    private fun buy(main: MainActivity, group: Int, item: Int): PaymentFragment {
        // Groups are rows of recyclerView5 and each group's products are rows of its inner
        // recyclerViewp, so (0, 0) is the first product of the first group.
        at<ProductList>(main).requireView().row(R.id.recyclerView5, group).row(R.id.recyclerViewp, item).performClick()
        return ready(main)
    }

    /**
     * The screen counts as ready once its loadbanks spinner is GONE; waiting for that keeps
     * totalprice and the method list from being read too early.
     */
    private fun ready(main: MainActivity) = at<PaymentFragment>(main).also { pay ->
        assertTrue(AppDriver.until { pay.requireView().findViewById<View>(R.id.loadbanks).visibility == View.GONE })
    }

    /** Chooses a method on the method list and pays; a number without an e-barimt choice gives its own number first. */
    private fun pay(main: MainActivity, number: String, method: (View) -> View) {
        // The order is: open the method list, tap the method, return to the payment screen, and
        // pay.
        at<PaymentFragment>(main).click(R.id.choose_bank)
        method(at<BanksService>(main).requireView()).performClick()
        at<PaymentFragment>(main).click(R.id.pay)
        // Half a second lets the pay request answer before the code checks whether the receipt
        // screen came up.
        AppDriver.idle(500)
        (screen(main) as? EBarimt)?.run { type(R.id.emailorphone, number); click(R.id.givebarimt) }
        // Then 1.5 s for the outcome: a result sheet, or the start of another app.
        AppDriver.idle(1500)
    }

    /**
     * Each method selector maps the method list's view to the row to tap: the unit card, the i-th
     * wallet, or the i-th bank card.
     */
    private val inUnit = { v: View -> v.findViewById<View>(R.id.myNegjCard) }
    private fun wallet(i: Int) = { v: View -> v.row(R.id.recyclerView10, i) }
    private fun card(i: Int) = { v: View -> v.row(R.id.recyclerView11, i) }

    /** The user leaves for another app (a wallet), [meanwhile] happens there, and the user comes back. */
    private fun away(main: MainActivity, meanwhile: () -> Unit = {}): Intent {
        // Read before pausing: this takes, and removes from the queue, the intent that pay just
        // fired for the other app, and the method returns it.
        val opened = shadowOf(app).nextStartedActivity
        // The lifecycle methods are called by reflection in the order a device uses (pause, stop,
        // restart, resume), so the activity's stop and resume callbacks all run.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performStop", from(Boolean::class.java, false), from(String::class.java, "away"))
        // Whatever meanwhile changes, such as paying the order, happens while the activity is
        // stopped.
        meanwhile()
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performRestart", from(Boolean::class.java, true))
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume", from(Boolean::class.java, false), from(String::class.java, "back"))
        // Gives the resumed screens time to react before the caller checks them.
        AppDriver.idle(1500)
        return opened
    }

    /**
     * A fresh number starts with 1,000₮ of units and the first product of group 0 costs 1,000₮, so
     * paying in units leaves 0₮. The dashboard shows that once the sheet closes.
     */
    @Test
    fun dataBoughtWithUnitsLowersTheBalanceOnTheDashboard() { // in units, e-barimt in payment mode
        val number = fresh()
        val main = dashboard(number)
        assertTrue(AppDriver.until { balance(main) == "1,000₮" })
        // Category row 1 opens the product sheet used for the unit purchases here.
        home(main).requireView().row(R.id.recyclerViewCategory, 1).performClick()
        ask(main, number)
        assertEquals("1,000₮", buy(main, 0, 0).text(R.id.totalprice)) // 500MB 1 хоног
        pay(main, number, inUnit)
        val done = at<Success>(main)
        assertEquals("$number дугаарт 500MB 1 хоног багц амжилттай идэвхжлээ", done.text(R.id.desc))
        done.click(R.id.ok)
        // Both conditions must hold at the same time: OK has closed the sheet, and the dashboard
        // shows the new balance.
        assertTrue(AppDriver.until { sheet(main) == null && balance(main) == "0₮" })
    }

    /**
     * Buys for another number with the payer's wallet. After the first return from the wallet,
     * with nothing paid, the order must still be open. After the second return, with the order
     * paid in the meantime, the success sheet must show and the other number must be credited.
     */
    @Test
    fun walletOrderForAnotherNumberStaysUnpaidUntilPaidThenShowsTheSuccessSheet() { // wallet
        val number = fresh()
        // The other number is registered through the API before its products are asked for.
        val other = fresh().also { AppDriver.api("user/create", JSONObject().put("phoneNumber", it)) }
        val main = dashboard(number)
        home(main).requireView().row(R.id.recyclerViewCategory, 0).performClick()
        ask(main, other)
        // Waits until the second product's image has loaded before it is tapped.
        assertTrue(AppDriver.until { at<ProductList>(main).requireView().row(R.id.recyclerView5, 0).row(R.id.recyclerViewp, 1).findViewById<ImageView>(R.id.imageeee).drawable != null })
        assertEquals(other, buy(main, 0, 1).text(R.id.numberMine)) // 5,000 нэгж
        pay(main, number, wallet(0))
        // Taken right after paying, so it is this order; the later pay call pays exactly this id.
        val order = lastOrder(number)
        // The started intent's scheme shows that the wallet app was opened.
        assertEquals("qpaywallet", away(main).data!!.scheme)
        assertTrue(paid(main) == null && !lastOrder(number).getBoolean("paid") && screen(main) is PaymentFragment)
        // Counted before the paid return, so the final check needs a new entry and cannot pass on
        // an older one.
        val before = logged("$thanks v192")
        // Paying again from the payment screen, which is still open, starts the wallet a second
        // time; the next away reads that new start.
        at<PaymentFragment>(main).click(R.id.pay)
        AppDriver.idle(1000)
        away(main) { AppDriver.stub("pay?order=" + order.getString("id")) }
        assertTrue(AppDriver.until { paid(main)?.view != null && sheet(main) == null })
        assertEquals(thanks, paid(main)!!.text(R.id.desc))
        // 1,000 at the start + 5,000 bought = 6000.
        assertEquals(6000, unit(other))
        assertTrue(AppDriver.until { logged("$thanks v192") > before })
    }

    @Test
    fun ownBillFromTheMoneyBagShowsTheBillAndPaysOnTheCardPage() { // card
        val main = dashboard(postpaid)
        // isShown needs the view and all its ancestors to be visible, so the test waits until the
        // button really shows before tapping it.
        assertTrue(AppDriver.until { home(main).requireView().findViewById<View>(R.id.moneybag).isShown })
        home(main).click(R.id.moneybag)
        assertEquals("27,500₮", ready(main).text(R.id.totalprice))
        at<PaymentFragment>(main).click(R.id.choose_bank)
        at<BanksService>(main)
        away(main) { // on Home the system parcels the state the stopped activity saved
            val saved = Bundle().also { ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performSaveInstanceState", from(Bundle::class.java, it)) }
            // writeBundle throws on a value that cannot be parcelled, so saved state that cannot
            // cross a process boundary fails the test here.
            Parcel.obtain().run { writeBundle(saved); recycle() }
        }
        // Going back from the method list and then paying checks that the screens still work after
        // their state was saved.
        at<BanksService>(main).click(R.id.back)
        pay(main, postpaid, card(0))
        val order = lastOrder(postpaid)
        // amount is in whole ₮: a bill of 27,500₮ is 27500.
        assertEquals(27500, order.getInt("amount"))
        // The card page is a MerchantFragment added inside the payment screen under the tag
        // "merchant"; its WebView must have loaded the page for this order's id.
        val page = at<PaymentFragment>(main).childFragmentManager.findFragmentByTag("merchant") as MerchantFragment
        assertEquals("https://api.operator.example/page/card/" + order.getString("id"),
            shadowOf(page.requireView().findViewById<WebView>(R.id.webViewMerchant)).lastLoadedUrl)
    }

    /**
     * "9904123x" is refused as the receipt number, so the receipt screen stays open with its
     * button shown and its spinner hidden. A valid number typed afterwards lets the payment go on
     * to the card page.
     */
    @Test
    fun aRefusedReceiptNumberOnACardPaymentCanBeTypedAgain() {
        val number = fresh()
        val main = dashboard(number)
        home(main).requireView().row(R.id.recyclerViewCategory, 0).performClick()
        ask(main, number)
        buy(main, 0, 0)
        pay(main, "9904123x", card(0))
        val receipt = at<EBarimt>(main)
        assertEquals(View.VISIBLE, receipt.requireView().findViewById<View>(R.id.givebarimt).visibility)
        assertEquals(View.GONE, receipt.requireView().findViewById<View>(R.id.loadgivebarimt).visibility)
        receipt.type(R.id.emailorphone, number)
        receipt.click(R.id.givebarimt)
        // The merchant fragment appearing shows that the payment got past the receipt screen.
        assertTrue(AppDriver.until { at<PaymentFragment>(main).childFragmentManager.findFragmentByTag("merchant") != null })
    }

    /**
     * Group 1 item 0 costs more than the 1,000₮ balance, so the fail sheet quotes that balance and
     * the units stay at 1000. Its top-up button opens a list whose first group holds units.
     */
    @Test
    fun shortUnitsShowTheFailSheetWhoseTopUpListsUnitsForTheOwnNumber() { // in units, InsufficientFunds
        val number = fresh()
        val main = dashboard(number)
        home(main).requireView().row(R.id.recyclerViewCategory, 1).performClick()
        ask(main, number)
        buy(main, 1, 0) // 5GB, 8,000₮
        pay(main, number, inUnit)
        val fail = at<FailAlert>(main)
        assertEquals("Таны нэгжийн үлдэгдэл (1,000₮) хүрэлцэхгүй байна", fail.text(R.id.desc))
        assertEquals(1000, unit(number))
        fail.click(R.id.getUnit)
        val units = at<ProductList>(main).requireView().row(R.id.recyclerView5, 0)
        assertEquals("Нэгж", units.findViewById<TextView>(R.id.titlep).text)
        units.row(R.id.recyclerViewp, 0).performClick()
        // numberMine shows whom the product is for; it is the user's own number, though no number
        // was typed here.
        assertEquals(number, ready(main).text(R.id.numberMine))
    }

    /**
     * Pays with the second wallet, then returns through the app's own link, built from the wallet
     * link's first path segment and the order's paymentId. That link must bring up the success
     * sheet.
     */
    @Test
    fun hipayReturnLinkVerifiesThePaymentAndShowsTheSuccessSheet() { // HiPay
        val number = fresh()
        val main = dashboard(number)
        home(main).requireView().row(R.id.recyclerViewCategory, 0).performClick()
        ask(main, number)
        buy(main, 0, 0)
        pay(main, number, wallet(1))
        // The host is not a path segment of a hierarchical URI, so in the pattern shown segment 0
        // is the checkout and segment 1 the invoice.
        val hipay = shadowOf(app).nextStartedActivity.data!! // hipay://checkout/<checkout>/<invoice>/pay
        // The invoice lookup returns the order, with its gateway and paymentId.
        val order = JSONObject(AppDriver.stub("pay?invoice=" + hipay.pathSegments[1])).getJSONObject("order")
        assertEquals("HiPay", order.getString("gateway"))
        val back = link("mygmobile://gmobilemn/${hipay.pathSegments[0]}/${order.getString("paymentId")}")
        // The success sheet is looked for in the activity that link returned, not in main.
        assertTrue(AppDriver.until { paid(back)?.view != null })
    }

    /**
     * Delivers a payment push directly to the app's messaging service. The success sheet must show
     * the push body, exactly one notification must be posted, and the body must reach the payment
     * log.
     */
    @Test
    fun paymentPushShowsTheSuccessSheetAndIsLogged() {
        val number = fresh()
        val main = dashboard(number)
        // The service is found by the messaging intent action within this package, so the test
        // need not name its class.
        val info = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!
        @Suppress("UNCHECKED_CAST")
        val push = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>).create().get() as FirebaseMessagingService
        val body = "$number дугаарын 5,000₮ төлөгдлөө"
        // RemoteMessage reads the notification's title and body from the gcm.n.* keys; "type" is
        // an ordinary data entry.
        push.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Төлбөр"); putString("gcm.n.body", body); putString("type", "payment")
        }))
        assertTrue(AppDriver.until { paid(main)?.view != null })
        assertEquals(body, paid(main)!!.text(R.id.desc))
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertTrue(AppDriver.until { logged("$body v192") > 0 }) // each started MainActivity logs it
    }

    /**
     * A promo link with action postPayment opens the bill-payment sheet for any number, asks for
     * an amount and pays it by wallet. A link with an unknown action shows a failure toast and
     * opens no sheet.
     */
    @Test
    fun marketingLinkOpensItsProductSheetAndAnUnknownActionNone() { // a bill for any number
        val number = fresh()
        // The session is saved without launching, so the link is the app's first start.
        AppDriver.savedSession(number)
        val main = link("mygmobile://promo?action=postPayment")
        assertEquals(app.getString(R.string.tulbur), ask(main, postpaid).text(R.id.titles))
        // The typed amount 5000 becomes a total of 5,000₮ on the payment screen.
        at<BefPaymentFragment>(main).run { type(R.id.godlevel, "5000"); click(R.id.ok) }
        assertEquals("5,000₮", ready(main).text(R.id.totalprice))
        pay(main, number, wallet(0))
        // Exit on the payment screen closes the whole product sheet.
        at<PaymentFragment>(main).click(R.id.exit)
        assertTrue(AppDriver.until { sheet(main) == null })
        val other = link("mygmobile://promo?action=lottery")
        // The toast uses a custom view, so its text is read from that view's texts TextView.
        assertEquals("Амжилтгүй боллоо", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.texts).text)
        assertNull(other.supportFragmentManager.findFragmentByTag("Product"))
    }
}
