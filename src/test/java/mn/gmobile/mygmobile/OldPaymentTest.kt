/*
 * Tests the older version's profile and payment flows, starting from ASplash through openOld and
 * logIn. Purchases go through the payments hub: a product list dialog, an order dialog and a bank
 * dialog lead to Fbanks. Fbanks either hands its WebView an HTML order form, which form() parses
 * and submit() posts like the page script would, or loads a QPay invoice page. Dialogs are told
 * apart by which view ids they contain. bankFails() and otherNumberPayments() switch to the older
 * payment screens by replacing the main fragment by hand. Balances are checked by reopening the
 * profile after a unit purchase.
 */
package mn.gmobile.mygmobile

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import mn.gmobile.mygmobile.adapters.AdapterTulbur
import mn.gmobile.mygmobile.fragments.*
import mn.gmobile.mygmobile.models.ModelTuuh
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The older version's profile and payments (balance, payments hub, data and social packages, bank and QPay pages, history), from ASplash. */
@RunWith(RobolectricTestRunner::class)
class OldPaymentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The showing dialog that holds views [with] and none [without] (d_tulbur_list: list+imgX, d_banks: list, d_tulbur: txtNumber, d_notification: btnCancel). */
    private fun dialog(with: List<Int>, without: Int = 0): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && with.all { d.findViewById<View>(it) != null } && (without == 0 || d.findViewById<View>(without) == null)
    }
    /**
     * Waits for the matching dialog and returns it; the test fails if none appears.
     */
    private fun shown(vararg with: Int, without: Int = 0): Dialog {
        assertTrue(AppDriver.until { dialog(with.toList(), without) != null })
        return dialog(with.toList(), without)!!
    }
    /**
     * The notification dialog is the one with a cancel button; its message is what a purchase asks
     * or answers.
     */
    private fun note() = shown(R.id.btnCancel).findViewById<TextView>(R.id.txt).text.toString()
    private fun tapOK(d: Dialog) {
        d.findViewById<View>(R.id.btnOK).performClick()
        AppDriver.idle(100)
    }
    private fun ListView.tap(i: Int) {
        // Builds row i from the adapter and clicks it with its position as the id. The idle lets
        // any dialog or screen the click opens appear.
        performItemClick(adapter.getView(i, null, this), i, i.toLong())
        AppDriver.idle(100)
    }

    /** The payments hub's row [row]. */
    private fun Amain.hub(row: Int) {
        // Always goes through the drawer, so hub() works from any screen, including after an
        // earlier purchase.
        menu(R.id.left_payment)
        assertTrue(shows(FuserTulburNew::class.java))
        list().tap(row)
    }

    /** Picks [row] in the product list dialog, types [number] (and [sender]) and confirms. */
    private fun buy(row: Int, number: String? = null, sender: String? = null) {
        // The product list is the dialog with both a list and the close image.
        shown(R.id.list, R.id.imgX).findViewById<ListView>(R.id.list).tap(row)
        val d = shown(R.id.txtNumber)
        // A null argument leaves the field as the app filled it, which is the logged-in number for
        // the own-number purchases below.
        number?.let { d.findViewById<EditText>(R.id.txtNumber).setText(it) }
        sender?.let { d.findViewById<EditText>(R.id.txtGift).setText(it) }
        tapOK(d)
    }

    /** Hub row [row] → by units → [screen]'s first package for the own number, confirmed: the question asked, then the answer. */
    private fun Amain.byUnits(row: Int, screen: Class<out Fragment>): Pair<String, String> {
        hub(row)
        tap(R.id.negjeer)
        assertTrue(shows(screen))
        settled()
        list().tap(0)
        // The order dialog is confirmed unchanged, so the package goes to the own number.
        tapOK(shown(R.id.txtNumber))
        val question = note()
        // OK on the question sends the purchase. settled() then waits for the request before the
        // answer note is read.
        tapOK(shown(R.id.btnCancel))
        settled()
        // The same note() lookup finds the answer because it takes the latest showing dialog with
        // a cancel button.
        return question to note()
    }

    /** Picks [row] of the bank dialog and waits for Fbanks. */
    private fun Amain.bank(row: Int) {
        // The bank dialog has a list but no close image, unlike the product list.
        shown(R.id.list, without = R.id.imgX).findViewById<ListView>(R.id.list).tap(row)
        assertTrue(shows(Fbanks::class.java))
    }

    /** The order form Fbanks hands its WebView: the form's action and its hidden fields. */
    private fun Amain.form(): Map<String, String> {
        // The form reaches the WebView as data loaded with a base URL, not as a URL.
        val web = shadowOf(screen().findViewById<WebView>(R.id.web))
        assertTrue(AppDriver.until { web.lastLoadDataWithBaseURL != null })
        val html = web.lastLoadDataWithBaseURL.data
        // The pattern requires value before name within each field. For example, value="4500"
        // name="price" gives "price" to "4500". The form's action is added under the key "action".
        return Regex("value=\"([^\"]*)\" name=\"(\\w+)\"").findAll(html).associate { it.groupValues[2] to it.groupValues[1] } +
            ("action" to Regex("action=\"([^\"]*)\"").find(html)!!.groupValues[1])
    }

    /** Posts [form] as the WebView's page script does and returns the bank page. */
    private fun submit(form: Map<String, String>): String {
        // The action entry is the target; every other entry becomes a URL-encoded body field, as
        // in a form post.
        val c = URL(form["action"]).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { out ->
            out.write(form.filterKeys { it != "action" }.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "utf-8") }.toByteArray())
        }
        // Returns the bank page's HTML so the test can look for the order's details in it.
        return c.inputStream.bufferedReader().readText()
    }

    /** What Fbanks does when its form can't be loaded (Robolectric's WebView never fails): the older payment screens. */
    private fun Amain.bankFails() {
        // Precondition: Gmob.page must hold "1001" at this point.
        assertEquals("1001", (application as Gmob).page)
        // Committing Fuser_tulbur into the main container must end on Fuser_negj_tulbur, as the
        // next assertion requires.
        supportFragmentManager.beginTransaction().replace(R.id.main, Fuser_tulbur()).commit()
        assertTrue(shows(Fuser_negj_tulbur::class.java))
    }

    /** Logged in, a card bought and the bank page failed: the older screens' payments for another number. */
    private fun otherNumberPayments(): Amain = openOld().apply {
        logIn("99080001", "pay90801")
        hub(0)
        buy(0)
        bank(1)
        // From here on, the tests run on the older payment screens rather than the hub.
        bankFails()
        tap(R.id.btnBusad)
        assertTrue(shows(Fuser_tulbur_busdiinh::class.java))
    }

    private fun Amain.balance(): String {
        menu(R.id.left_profile)
        profiled()
        // Returns the balance text shown after the profile's replies, e.g. "12500.00₮" for
        // 99080001.
        return text(R.id.txtUldegdel1)
    }

    @Test
    fun profileShowsTheNumbersBalancePackageAndData() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        assertEquals("Ариунаа", main.text(R.id.txtNumber))
        assertEquals("Урьдчилсан төлбөрт", main.text(R.id.txtNuhtsul))
        assertEquals("12500.00₮", main.text(R.id.txtUldegdel1))
        assertEquals("Ухаалаг багц(10000)", main.text(R.id.txtYaria1))
        assertEquals("3.50 GB", main.text(R.id.txtData1))
    }

    @Test
    fun postpaidProfileShowsTheBillWhichPaysAtTheBankLessTheDiscountBeyondTheDeviceFee() {
        val main = openOld()
        main.logIn("99080002", "pay90802")
        assertEquals("Төлбөрийн үлдэгдэл", main.text(R.id.tTulbur))
        assertEquals("52000.00₮", main.text(R.id.tTulbur1))
        assertEquals("15.00 GB", main.text(R.id.tData))
        main.hub(1)
        val d = shown(R.id.txtNumber)
        // The dialog opens filled with the logged-in number. settled() waits out the progress
        // dialog the opening raises.
        main.settled()
        assertEquals("99080002", d.findViewById<EditText>(R.id.txtNumber).text.toString())
        d.findViewById<EditText>(R.id.txtNumber).setText("99080001") // a prepaid number has no device fee
        // Each number change is followed by settled(), so the amount is typed only after the new
        // number's lookup is done.
        main.settled()
        d.findViewById<EditText>(R.id.txtTulbur).setText("50000")
        // 50000 for the prepaid number shows 47500.0, a reduction of 2500.
        assertEquals("Хямдралтай үнэ: 47500.0", d.findViewById<TextView>(R.id.txtBonus).text.toString())
        d.findViewById<EditText>(R.id.txtNumber).setText("99080002")
        main.settled()
        d.findViewById<EditText>(R.id.txtTulbur).setText("50000")
        // The same 50000 for the postpaid number shows 48100.0, a reduction of only 1900.
        assertEquals("Хямдралтай үнэ: 48100.0", d.findViewById<TextView>(R.id.txtBonus).text.toString())
        tapOK(d)
        main.bank(1)
        val form = main.form()
        assertEquals("https://carrier.example/frontend.php/golomt", form["action"])
        // The bank form carries the reduced price, not the amount typed.
        assertEquals("48100", form["price"])
        assertEquals("99080002", form["number"])
    }

    @Test
    fun cardTopUpForAnotherNumberReachesTheBankPageWithTheOrdersPriceAndNumber() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        main.hub(0)
        buy(1, "99080009")
        main.bank(1)
        val form = main.form()
        assertEquals("4500", form["price"])
        assertEquals("99080009", form["number"])
        // Posting the form returns the bank's order page, which must show the order as unpaid.
        val page = submit(form)
        assertTrue(page, page.contains("Голомт банк") && page.contains(form["order_id"]!!) && page.contains("4500₮") &&
            page.contains("99080009") && page.contains("Төлөгдөөгүй"))
    }

    @Test
    fun governmentPackageByQPayShowsItsInvoicePage() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        main.hub(4)
        buy(0)
        // Bank row 0 loads a URL in the WebView instead of a form, and that page is fetched
        // directly.
        main.bank(0)
        val web = shadowOf(main.screen().findViewById<WebView>(R.id.web))
        assertTrue(AppDriver.until { web.lastLoadedUrl != null })
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("https://app4.carrier.example/qpay/invoice/"))
        val page = URL(web.lastLoadedUrl).readText()
        assertTrue(page, page.contains("Төрийн холбоо 3,000") && page.contains("3000₮") && page.contains("Төлөгдөөгүй"))
    }

    @Test
    fun giftUnitsNeedTheSendersNameAndThePaidGiftTellsTheReceiver() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        main.hub(5)
        buy(1, "99080010")
        // Confirming without a sender name only raises this toast, and the order dialog stays
        // open.
        assertEquals("Та нэрээ оруулна уу", ShadowToast.getTextOfLatestToast())
        val d = shown(R.id.txtNumber)
        d.findViewById<EditText>(R.id.txtGift).setText("Ариунаа")
        tapOK(d)
        main.bank(1)
        val form = main.form()
        // The bank page may not show the sender at once, so the test retries the post until it
        // does.
        assertTrue(AppDriver.until { submit(form).contains("Ариунаа") })
        // Marks the order as paid. The receiver's latest SMS must then name the sender.
        AppDriver.stub("oldpay?order=" + form["order_id"])
        assertEquals("Ариунаа танд 10,000 нэгж бэлэглэлээ", AppDriver.sms("99080010").let { it.getJSONObject(it.length() - 1).getString("text") })
    }

    @Test
    fun giftUnitsLeftBeforeTheirListArrivesOpenNoList() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        main.menu(R.id.left_payment)
        assertTrue(main.shows(FuserTulburNew::class.java))
        // No idle follows the tap, so the request is still unanswered when the test leaves.
        main.list().run { performItemClick(adapter.getView(5, null, this), 5, 5L) } // asks for the gift units
        main.menu(R.id.left_profile) // and leaves before the reply
        main.profiled()
        // The product list must not open on the profile when the late reply arrives.
        assertNull(dialog(listOf(R.id.list, R.id.imgX)))
    }

    @Test
    fun dataPackageByUnitsLowersTheBalanceShown() {
        val main = openOld()
        main.logIn("99080003", "pay90803")
        val before = main.text(R.id.txtUldegdel1).removeSuffix("₮").toDouble()
        assertEquals("Та 500MB датаг 1000 нэгжээр худалдан авахдаа итгэлтэй байна уу?" to "Амжилттай боллоо.",
            main.byUnits(2, Fuser_tulbur_data::class.java))
        // A 1000-unit package lowers the balance by 1000. For example, 2000.0 would now show as
        // "1000.00₮".
        assertEquals("%.2f₮".format(before - 1000), main.balance())
    }

    @Test
    fun dataPackageByMoneyGoesToTheBankAtItsSalePrice() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        main.hub(2)
        // munguur switches the data screen to paying with money, so a bank dialog follows instead
        // of a question.
        main.tap(R.id.munguur)
        assertTrue(main.shows(Fuser_tulbur_data::class.java))
        main.settled()
        main.list().tap(1)
        tapOK(shown(R.id.txtNumber))
        main.bank(2)
        val form = main.form()
        assertEquals("https://carrier.example/frontend.php/khaan", form["action"])
        assertEquals("2000", form["price"])
        assertEquals("99080001", form["number"])
    }

    @Test
    fun socialPackageByUnitsLowersTheBalanceShown() {
        val main = openOld()
        main.logIn("99080005", "pay90805")
        val before = main.text(R.id.txtUldegdel1).removeSuffix("₮").toDouble()
        assertEquals("Та Facebook 500MB багцыг 1500 нэгжээр худалдан авахдаа итгэлтэй байна уу?" to "Амжилттай боллоо.",
            main.byUnits(3, FuserFBPack::class.java))
        // This package costs 1500 units, so the balance drops by that amount.
        assertEquals("%.2f₮".format(before - 1500), main.balance())
    }

    @Test
    fun tooFewUnitsBuyNoDataPackage() {
        val main = openOld()
        main.logIn("99080004", "pay90804")
        // With too few units the answer is a failure, and the balance below stays at 300.00.
        assertEquals("Хүсэлт амжилтгүй. Таны дансны үлдэгдэл хүрэлцэхгүй байна.", main.byUnits(2, Fuser_tulbur_data::class.java).second)
        assertEquals("300.00₮", main.balance())
    }

    @Test
    fun olderFlowPaysACardForAnotherNumberAtTheBank() {
        val main = otherNumberPayments()
        main.list().tap(0)
        // The first row's reply replaces the list with an AdapterTulbur of three products; the
        // test waits for it.
        assertTrue(AppDriver.until { main.list().adapter.let { it is AdapterTulbur && it.count == 3 } })
        main.list().tap(2)
        val d = shown(R.id.txtDugaar)
        d.findViewById<EditText>(R.id.txtDugaar).setText("99080011")
        tapOK(d)
        main.bank(1)
        val form = main.form()
        assertEquals("https://carrier.example/frontend.php/khaan", form["action"])
        assertEquals("10000", form["price"])
        assertEquals("99080011", form["number"])
    }

    @Test
    fun postpaidBillForAnotherNumberRefusesATooShortAmountAloud() {
        val main = otherNumberPayments()
        main.list().tap(1)
        assertTrue(main.shows(Fuser_tulbur_daraa::class.java))
        // "5" is the amount that must be refused with the error toast.
        main.screen().findViewById<EditText>(R.id.txtMungu).setText("5")
        main.screen().findViewById<EditText>(R.id.txtDugaar).setText("99080002")
        main.tap(R.id.btnOK)
        main.settled()
        assertEquals("Алдаа гарлаа. Та дахин оролдоно уу", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyDrawsEachPaidOrderInItsOwnRows() {
        val main = openOld()
        main.logIn("99080001", "pay90801")
        // Each order is bought for a different number and marked paid through the stub, which must
        // answer status "ok".
        val orders = listOf("99080012", "99080013").map { number ->
            main.hub(4)
            buy(1, number)
            main.bank(1)
            main.form()["order_id"]!!.also { assertEquals("ok", JSONObject(AppDriver.stub("oldpay?order=$it")).getString("status")) }
        }
        main.bankFails()
        main.tap(R.id.btnTuuh)
        assertTrue(main.shows(Fuser_tulbur_tuuh::class.java))
        val list = main.list()
        // Collects the order ids of the rows marked isP, which are the rows that head each order.
        val drawn = { (0 until list.adapter.count).map { list.adapter.getItem(it) as ModelTuuh }.filter { it.isP }.map { it.order } }
        // The test waits for both new orders to be listed and for the fixed id "423563465" to be
        // absent.
        assertTrue(AppDriver.until { drawn().containsAll(orders) && "423563465" !in drawn() })
        AppDriver.idle(300)
        // At least two rows must be laid out for each of the two orders.
        assertTrue(list.childCount >= 4)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Child i shows adapter item firstVisiblePosition + i, because the list may be
            // scrolled.
            val item = list.adapter.getItem(list.firstVisiblePosition + i) as ModelTuuh
            val product = row.findViewById<TextView>(R.id.txtProduct).text.toString()
            // A heading row shows the parent view with the order and its total, and has an empty
            // product text. Any other row shows only its product.
            assertEquals(item.isP, row.findViewById<View>(R.id.parent).isShown)
            if (item.isP) {
                assertEquals(item.order, row.findViewById<TextView>(R.id.txtOrder).text.toString())
                assertEquals(item.total + " төг", row.findViewById<TextView>(R.id.txtTotal).text.toString())
                assertEquals("", product)
            } else assertEquals(item.product, product)
        }
    }

    @Test
    fun settingsBuyDataByUnitsWhichLowersTheBalanceShown() {
        val main = openOld()
        main.logIn("99080006", "pay90806")
        val before = main.text(R.id.txtUldegdel1).removeSuffix("₮").toDouble()
        main.menu(R.id.left_settings)
        assertTrue(main.shows(Fuser_tohirgoo::class.java))
        main.tap(R.id.btnUndsen)
        assertTrue(main.shows(Fuser_tohirgoo_undsen::class.java))
        main.list().tap(0)
        // Tapping row 0 swaps the list for an AdapterTulbur of three packages.
        assertTrue(AppDriver.until { main.list().adapter.let { it is AdapterTulbur && it.count == 3 } })
        main.list().tap(0)
        tapOK(shown(R.id.btnCancel))
        main.settled()
        val done = shown(R.id.btnCancel)
        // The count of MB after the top-up is matched by \d+, so any resulting data total passes.
        assertTrue(note(), Regex("Таны данс 500MB дата багцаар амжилттай цэнэглэгдэж \\d+ MB дататай боллоо.").matches(note()))
        tapOK(done)
        // After OK the settings list must show a single row again.
        assertTrue(AppDriver.until { main.frag() is Fuser_tohirgoo_undsen && main.list().adapter?.count == 1 })
        // The 500MB package costs 1000 units, so the profile balance must be 1000 lower than
        // before.
        assertEquals("%.2f₮".format(before - 1000), main.balance())
    }
}
