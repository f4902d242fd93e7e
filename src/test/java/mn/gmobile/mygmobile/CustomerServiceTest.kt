/*
 * Robolectric tests that drive the whole app through AppDriver from a session saved in
 * preferences. They cover usage detail, promotion paging, the customer-service hub (calls, FAQ,
 * add-on services, feedback, branch map) and the saved-accounts sheet. Assertions read what a user
 * sees: visible texts, toasts, started intents, web view URLs and map markers. Stored preferences
 * and the records the stub endpoints return are checked too. Shared helpers find the current
 * screen, poll with AppDriver.until until a condition holds, bind list rows off-screen, and wait
 * for dialog fragments by tag.
 */
package mn.gmobile.mygmobile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.Activities.WalkThrough
import mn.gmobile.mygmobile.fragments.customerService.AdditionalService
import mn.gmobile.mygmobile.fragments.customerService.Assistance
import mn.gmobile.mygmobile.fragments.customerService.FaqList
import mn.gmobile.mygmobile.fragments.customerService.FeedBack
import mn.gmobile.mygmobile.fragments.customerService.Maps
import mn.gmobile.mygmobile.fragments.mainFragment.Main
import mn.gmobile.mygmobile.fragments.mainFragment.PostpaidDetail
import mn.gmobile.mygmobile.fragments.mainFragment.PrepaidDetail
import mn.gmobile.mygmobile.fragments.mainFragment.Promo
import mn.gmobile.mygmobile.fragments.mainFragment.PromoDetail
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Usage detail, promotions, the customer-service hub and saved accounts. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    /**
     * A getter, so each use reads the default preferences afresh; these are the same store that
     * savedSession writes.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** Starts the app from its launcher and waits for the dashboard's package card. */
    private fun launch(): MainActivity {
        // The launcher activity starts MainActivity, which follow then starts. If follow finds
        // nothing, or another type, the cast fails the test.
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // The dashboard counts as ready once its main list has at least one laid-out row.
        assertTrue(AppDriver.until { rows(screen(main)?.view, R.id.recyclerViewMain).isNotEmpty() })
        return main
    }

    /**
     * The visible screen is the nav host's primary navigation fragment; this is null until the
     * host exists.
     */
    private fun screen(a: MainActivity): Fragment? =
        a.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private inline fun <reified T : Fragment> shown(a: MainActivity): View {
        // Waits for both the right type and an existing view, so requireView below cannot throw.
        assertTrue(AppDriver.until { screen(a) is T && screen(a)!!.view != null })
        return screen(a)!!.requireView()
    }

    private fun click(v: View?) {
        v!!.performClick()
        // Gives posted work and navigation 300 ms to run after the synchronous click.
        AppDriver.idle(300)
    }

    /** The laid-out rows of the list [id] under [root]. */
    private fun rows(root: View?, id: Int): List<View> {
        val rv = root?.findViewById<RecyclerView>(id) ?: return emptyList()
        // Only rows that have a view holder at their position are kept, so off-screen rows make
        // this shorter than itemCount.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Gathers texts depth-first in child order. An INVISIBLE or GONE view adds nothing, and
     * neither does anything beneath it.
     */
    private fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Item [i] of the list [id] under [root], bound by the list's adapter as its row shows it. */
    private fun item(root: View?, id: Int, i: Int): View {
        val rv = root!!.findViewById<RecyclerView>(id)
        @Suppress("UNCHECKED_CAST") val a = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a fresh holder for position i, so rows that are not laid out can still
        // be read. Listeners set during binding still fire on a click.
        return a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
    }

    /** Waits for the list [id] under [root] to hold [n] items and returns the texts of each. */
    private fun list(root: View, id: Int, n: Int): List<List<String>> {
        // The count must equal n exactly; a list that settles at more items fails the wait.
        assertTrue(AppDriver.until { root.findViewById<RecyclerView>(id).adapter?.itemCount == n })
        return (0 until n).map { texts(item(root, id, it)) }
    }


    /** Answers the app's last permission request as a user who allows it. */
    private fun allow(a: MainActivity, permission: String) {
        // Uses the most recent permission request and checks that its first permission is the
        // expected one.
        val req = shadowOf(a).lastRequestedPermission
        assertEquals(permission, req.requestedPermissions[0])
        // Grants at app level before the callback, so permission checks made inside it see the
        // grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.idle(300)
    }

    /**
     * Signs in, opens the customer-service tile on the dashboard, and returns the activity with
     * the Assistance view.
     */
    private fun hub(number: String): Pair<MainActivity, View> {
        AppDriver.savedSession(number)
        val main = launch()
        click(screen(main)!!.requireView().findViewById(R.id.customer_service))
        return main to shown<Assistance>(main)
    }

    /** Signs [number] in, opens its package card's detail and returns the detail screen. */
    private inline fun <reified T : Fragment> detail(number: String): View {
        AppDriver.savedSession(number)
        val main = launch()
        // Taps goDetail on the first dashboard row, which is the package card.
        click(rows(screen(main)!!.view, R.id.recyclerViewMain)[0].findViewById(R.id.goDetail))
        return shown<T>(main)
    }

    @Test
    fun prepaidUsageDetail() {
        val v = detail<PrepaidDetail>("99060001")
        // The prepaid list holds 4 items; the first item shows a two-text header.
        assertEquals(listOf("Энэ сарын хэрэглээ", "Ашигласан"), list(v, R.id.prepaid, 4)[0])
        // contains, so the position within the 6 items does not matter.
        assertTrue(list(v, R.id.bestinthetown, 6).contains(listOf("Нэгжийн үлдэгдэл", "4,200₮")))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.additional).visibility)
        assertEquals("Таныг хайсан", list(v, R.id.recyclerViewProgress, 1)[0][0])
    }

    @Test
    fun postpaidUsageDetailShowsTheBill() {
        val v = detail<PostpaidDetail>("99060002")
        // The amount and the currency sign are separate views, so the row yields three texts.
        assertTrue(list(v, R.id.bill, 4).contains(listOf("Төлөх дүн", "38,000", "₮")))
        assertEquals("700 мин", v.findViewById<TextView>(R.id.invoice).text.toString())
        assertEquals("Роуминг", list(v, R.id.recyclerViewProgress1, 1)[0][0])
    }

    @Test
    fun promotionsPageByFiveUntilAnEmptyPageAndOpen() {
        AppDriver.savedSession("99060010")
        val main = launch()
        click(screen(main)!!.requireView().findViewById(R.id.allmedee))
        val v = shown<Promo>(main)
        val rv = v.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 5 promotions.
        assertTrue(AppDriver.until { rv.adapter!!.itemCount == 5 })
        // Collects progressBar visibility once at the end of each scroll.
        val spinner = mutableListOf<Int>()  // the next-page spinner as each scroll ends
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(r: RecyclerView, state: Int) {
                // Read after every listener has run (the list calls the latest-added first), before any reply.
                if (state == RecyclerView.SCROLL_STATE_IDLE) r.post { spinner += v.findViewById<View>(R.id.progressBar).visibility }
            }
        })
        // Scrolls well past the end and waits 1.5 s, so the end-of-list handling runs and any page
        // reply arrives.
        val bottom = { rv.smoothScrollBy(0, 100000); AppDriver.idle(1500) }
        bottom()
        // The second page adds 2 items: 5 + 2 = 7.
        assertTrue(AppDriver.until { rv.adapter!!.itemCount == 7 })
        bottom()  // nextId 10: an empty page
        bottom()  // paging has stopped: no request, no spinner
        // Three scroll ends give three readings. The first two started a request, so the spinner
        // was visible; the third did not.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), spinner)
        assertEquals(View.GONE, v.findViewById<View>(R.id.progressBar).visibility)
        // The empty page added nothing, so the count stays at 7.
        assertEquals(7, rv.adapter!!.itemCount)
        // Item 0 opens PromoDetail, whose web view must have loaded that promotion's page.
        click(item(v, R.id.recyclerView, 0))
        val web = shown<PromoDetail>(main).findViewById<WebView>(R.id.webViewFaq)
        assertEquals("https://api.operator.example/page/promo/1", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun callTheOperatorAfterAllowingCalls() {
        val (main, hub) = hub("99060011")
        // The call option first asks for CALL_PHONE. After the grant, choosing g1 in the "Asd"
        // sheet must start an ACTION_CALL intent to the operator's number.
        click(hub.findViewById(R.id.call1))
        allow(main, Manifest.permission.CALL_PHONE)
        click(sheet(screen(main)!!, "Asd").requireDialog().findViewById(R.id.g1))
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+97690000000", call.dataString)
    }

    /** Opens row [row] of the hub, then the first entry of its first group; returns the page's URL. */
    private inline fun <reified T : Fragment> firstPage(number: String, row: Int): String {
        val (main, hub) = hub(number)
        click(hub.findViewById(row))
        val v = shown<T>(main)
        assertTrue(AppDriver.until { v.findViewById<RecyclerView>(R.id.recyclerView).adapter != null })
        // Row 0 of the outer list holds its own list. Clicking that inner list's first entry opens
        // the "faq" dialog that FaqList shows.
        click(item(item(v, R.id.recyclerView, 0), R.id.recyclerView, 0))
        // The page address is read from the dialog's web view through its shadow's last loaded
        // URL.
        return shadowOf(sheet(screen(main)!!, "faq").requireDialog().findViewById<WebView>(R.id.webViewFaq)).lastLoadedUrl
    }

    @Test
    fun faqListOpensAnAnswer() {
        assertEquals("https://api.operator.example/page/faq/1", firstPage<FaqList>("99060012", R.id.tugeemel))
    }

    @Test
    fun additionalServicesOpenAServicePage() {
        assertEquals("https://api.operator.example/page/service/1", firstPage<AdditionalService>("99060013", R.id.umedeelel))
    }

    @Test
    fun feedbackIsStoredAndTooShortIsRefused() {
        val (main, hub) = hub("99060014")
        click(hub.findViewById(R.id.sanalhuselt))
        val v = shown<FeedBack>(main)
        val field = v.findViewById<EditText>(R.id.myFeedback)
        // Returns this number's stored feedback texts in order. They are compared with the list
        // taken before the sends, to show that refused sends stored nothing.
        val stored = { JSONArray(AppDriver.stub("feedback")).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .filter { it.getString("number") == "99060014" }.map { it.getString("content") } }
        val before = stored()
        field.setText("abc")
        click(v.findViewById(R.id.send))
        // Three characters are refused on the device with a toast, before any request is made.
        assertEquals("Та 3с олон тэмдэгт оруулна уу", AppDriver.toast())
        field.setText("   ab   ")  // long enough for the app, too short for the server once trimmed
        click(v.findViewById(R.id.send))
        // This refusal arrives in the reply, so the test waits for the toast; the field keeps its
        // text.
        assertTrue(AppDriver.until { AppDriver.toast() == "Санал хүсэлтээ дэлгэрэнгүй бичнэ үү" })
        assertEquals("   ab   ", field.text.toString())
        assertEquals(before, stored())
        field.setText("Салбарын цагийг уртасгаач")
        click(v.findViewById(R.id.send))
        // Success shows a dialog tagged "gg" on the screen's child manager. Exactly the sent text
        // is added to storage, and the field is emptied.
        assertTrue(AppDriver.until { screen(main)!!.childFragmentManager.findFragmentByTag("gg") != null })
        assertEquals(before + "Салбарын цагийг уртасгаач", stored())
        assertEquals("", field.text.toString())
    }

    @Test
    fun branchMapListsOpenAndClosedBranchesWithOneMarkerEach() {
        // Fixes the time that branch hours are judged against; the finally block resets the clock
        // so other tests are unaffected.
        AppDriver.stub("clock?at=2024-01-01T19:00")  // a Monday evening
        try {
            val (main, hub) = hub("99060015")
            click(hub.findViewById(R.id.bairshil))
            // The "location" sheet must be confirmed before the app requests fine location.
            click(sheet(screen(main)!!, "location").requireDialog().findViewById(R.id.ok))
            allow(main, Manifest.permission.ACCESS_FINE_LOCATION)
            val v = shown<Maps>(main)
            val name = { r: List<String> -> r[0] }
            assertEquals(listOf("Төв салбар", "Баруун 4 зам салбар", "Нисэх салбар", "Дархан салбар"), list(v, R.id.recyclerView, 4).map(name))
            // The open filter shows its own list and hides the full one, leaving 2 open branches
            // of the 4.
            click(v.findViewById(R.id.open))
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.recyclerViewOpen).visibility)
            assertEquals(View.GONE, v.findViewById<View>(R.id.recyclerView).visibility)
            assertEquals(listOf("Төв салбар", "Нисэх салбар"), list(v, R.id.recyclerViewOpen, 2).map(name))
            click(v.findViewById(R.id.closed))
            assertEquals(listOf("Баруун 4 зам салбар", "Дархан салбар"), list(v, R.id.recyclerViewClosed, 2).map(name))
            var map: MapboxMap? = null
            // The assertion below needs this callback to have run already. It expects one marker
            // per branch, with titles in list order.
            v.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
            assertEquals(list(v, R.id.recyclerView, 4).map(name), map!!.markers.map { it.title })
            // Tapping the second closed branch moves the camera to that branch's latitude, within
            // 1e-6.
            click(item(v, R.id.recyclerViewClosed, 1))  // Дархан
            assertEquals(49.48637, map!!.cameraPosition.target.latitude, 1e-6)
        } finally {
            AppDriver.stub("clock")
        }
    }

    /**
     * The label of the add-account row, which names compares like any account row.
     */
    private val add = "Өөр дугаар бүртгэх"

    private fun sheet(f: Fragment, tag: String): DialogFragment {
        // Requires the tagged fragment to be a DialogFragment with a dialog, so requireDialog does
        // not throw.
        assertTrue(AppDriver.until { (f.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog != null })
        return f.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The names the rows of the saved-accounts sheet [s] show. */
    private fun names(s: DialogFragment) = (0 until s.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount).map { texts(row(s, it))[0] }

    /**
     * Passes the list's parent because item looks the list up by id under the root it is given.
     */
    private fun row(s: DialogFragment, i: Int) = item(s.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).parent as View, R.id.recyclerView, i)

    /**
     * Phone numbers of the saved accounts in stored order; empty when the key is missing.
     */
    private fun saved() = JSONArray(prefs.getString("myAccounts", "[]")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("phoneNumber") } }

    /** The dashboard after the app restarts, once it shows [number]. */
    private fun restartedAs(old: MainActivity, number: String): MainActivity {
        // A switch of account restarts the dashboard. This follows the new activity and waits
        // until it shows the expected number.
        val main = AppDriver.follow(old) as MainActivity
        assertTrue(AppDriver.until { screen(main)?.view?.findViewById<TextView>(R.id.number)?.text.toString() == number })
        return main
    }

    private fun accounts(main: MainActivity): DialogFragment {
        // The profile button opens the saved-accounts sheet tagged "sss".
        click(screen(main)!!.requireView().findViewById(R.id.myProfile))
        return sheet(screen(main)!!, "sss")
    }

    @Test
    fun addAnAccountThroughTheLoginSheetSwitchToTheOtherAndRemoveIt() {
        // Each savedSession call overwrites myAccounts with one account. The first call therefore
        // only gives its number a PIN, and only the later number stays saved.
        AppDriver.savedSession("99060017")  // the second number already has a PIN from an earlier sign-in
        AppDriver.savedSession("99060016")
        var main = launch()
        var acc = accounts(main)
        assertEquals(listOf("99060016", add), names(acc))
        // Row 1 is the add row; it opens a "login" sheet nested in the accounts sheet.
        click(row(acc, 1))
        val login = sheet(acc, "login")
        assertTrue(AppDriver.until { login.dialog?.findViewById<EditText>(R.id.et_number) != null })
        login.requireDialog().findViewById<EditText>(R.id.et_number).setText("99060017")
        click(login.requireDialog().findViewById(R.id.btn_next))
        assertTrue(AppDriver.until { login.requireDialog().findViewById<View>(R.id.timer1) != null })
        // Entering the code alone completes the sign-in; no button press follows.
        login.requireDialog().findViewById<EditText>(R.id.number).setText(AppDriver.code("99060017"))
        main = restartedAs(main, "99060017")
        assertEquals(listOf("99060016", "99060017"), saved())

        acc = accounts(main)
        // With two accounts the sheet shows 4 rows: both accounts, the add row, then an edit row.
        assertEquals(listOf("99060016", "99060017", add, "Засварлах"), names(acc))
        // Row 0 switches back to the first account, which restarts the dashboard again.
        click(row(acc, 0))
        main = restartedAs(main, "99060016")
        assertEquals("99060016", prefs.getString("username", null))

        acc = accounts(main)
        click(row(acc, 3))  // Засварлах: other accounts get a delete button
        click(row(acc, 1).findViewById(R.id.delete))
        // Deleting the other account leaves 3 rows, and the edit row is now a save row.
        assertEquals(listOf("99060016", add, "Хадгалах"), names(acc))
        // Saving leaves edit mode and drops the removed number from preferences.
        click(row(acc, 2))
        assertEquals(listOf("99060016", add), names(acc))
        assertEquals(listOf("99060016"), saved())
    }

    @Test
    fun leaveTheCurrentAccountThenLogOutKeepingIsFirst() {
        // Keeps this account's access token for the final check. It also keeps its saved entry,
        // marked with status "0".
        val other = AppDriver.savedSession("99060019").getString("accessToken")
        val second = JSONArray(prefs.getString("myAccounts", null)).getJSONObject(0).put("status", "0")
        // This call replaces myAccounts with only the current number. The kept entry is then
        // appended after it, and isFirst is set to "1".
        AppDriver.savedSession("99060018")
        prefs.edit().putString("myAccounts", JSONArray(prefs.getString("myAccounts", null)).put(second).toString())
            .putString("isFirst", "1").commit()
        val main = launch()
        click(screen(main)!!.requireView().findViewById(R.id.customer_service))
        // Here the exit path starts from the hub's garah button, which opens the same "sss" sheet.
        click(shown<Assistance>(main).findViewById(R.id.garah))
        var acc = sheet(screen(main)!!, "sss")
        click(acc.requireDialog().findViewById(R.id.garah))
        assertEquals("Та гарахдаа итгэлтэй байна уу?", sheet(acc, "switch").requireDialog().findViewById<TextView>(R.id.mytext).text.toString())
        click(sheet(acc, "switch").requireDialog().findViewById(R.id.yes))
        // Leaving with another account saved switches to it and removes the current one from the
        // saved list.
        val next = restartedAs(main, "99060019")
        assertEquals(listOf("99060019"), saved())
        acc = accounts(next)
        click(acc.requireDialog().findViewById(R.id.garah))
        click(sheet(acc, "switch").requireDialog().findViewById(R.id.yes))
        // Leaving the last account leads to WalkThrough. isFirst survives, username is cleared,
        // and the other account's token is refused by the API.
        assertTrue(AppDriver.follow(next) is WalkThrough)
        assertEquals("1", prefs.getString("isFirst", null))
        assertEquals(null, prefs.getString("username", null))
        assertEquals("Invalid token", AppDriver.api("user/profilesummary", JSONObject(), other).getString("error"))
    }

    @Test
    fun logOutFinishesWhenItsSheetIsClosedBeforeTheReply() {
        AppDriver.savedSession("99060020")
        val main = launch()
        val acc = accounts(main)
        click(acc.requireDialog().findViewById(R.id.garah))
        val bye = sheet(acc, "switch")
        // Clicked without any idle, so the logout reply has not arrived when the sheet is
        // cancelled.
        bye.requireDialog().findViewById<View>(R.id.yes).performClick()
        bye.requireDialog().cancel() // Back before the server answers
        // Logout still completes after its sheet is gone, reaching WalkThrough with username
        // cleared.
        assertTrue(AppDriver.follow(main) is WalkThrough)
        assertEquals(null, prefs.getString("username", null))
    }
}
