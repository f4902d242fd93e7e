/*
 * Tests the older version's information screens, each reached through Amain's drawer menu after
 * openOld, sometimes followed by a login. Lists are read by building each row with the adapter's
 * getView rather than from laid-out children, so rows that are off screen count too. The add-on
 * tests reach the server directly through addon(), which uses the app's own encrypted request
 * format. That lets a test set a service's state before the UI sees it and check afterwards what
 * the UI changed. News tests switch the shadowed ConnectivityManager's active network to reach the
 * cached and offline paths. Tests that stub server data remove it in a finally block.
 */
package mn.gmobile.mygmobile

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import mn.gmobile.mygmobile.db.SPSecure
import mn.gmobile.mygmobile.fragments.*
import mn.gmobile.mygmobile.models.ModelNemeltUilchilgee
import mn.gmobile.mygmobile.utils.Encryption
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/** The older version's information screens (inbox, news, branches, catalogue, add-ons, contact, about), from ASplash. */
@RunWith(RobolectricTestRunner::class)
class OldInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the message of the latest showing dialog that has an OK button.
     */
    private fun dialogText() = shownDialog(R.id.btnOK)!!.findViewById<TextView>(R.id.txt).text.toString()

    private fun Amain.back() {
        onBackPressed()
        // Lets the back-stack pop and the screen underneath redraw before the next check.
        AppDriver.idle(100)
    }
    private fun Amain.row(i: Int, id: Int = R.id.list) {
        val l = list(id)
        // Passes a freshly built row view with its position as the id, so the screen's item-click
        // listener runs as if row i had been tapped.
        l.performItemClick(l.adapter.getView(i, null, l), i, i.toLong())
        AppDriver.idle(100)
    }
    private fun Amain.titles(id: Int, text: Int = R.id.txtTitle) =
        list(id).adapter.let { a -> (0 until a.count).map { a.getView(it, null, list(id)).findViewById<TextView>(text).text.toString() } }

    /** What the add-on services server says (or does) for [number], asked over the app's own protocol. */
    private fun addon(type: String, number: String): JSONObject {
        // The request JSON is encrypted with the key held in Gmob.enc, URL-encoded into the req
        // parameter, and the reply is decrypted with the same key. The server's answer can
        // therefore be read as JSON without going through any screen.
        val e = Encryption()
        val key = (app as Gmob).enc
        val req = e.Encrypt(key, JSONObject().put("request_id", "test").put("type", type).put("number", number).toString())
        return JSONObject(e.Decrypt(key, URL("https://carrier.example/service.php/service/action.json?req=" + URLEncoder.encode(req, "utf-8")).readText()))
    }

    /**
     * The add-on's active flag as the adapter's model holds it, not as any row view draws it.
     */
    private fun Amain.active(i: Int) = list().adapter.getItem(i).let { (it as ModelNemeltUilchilgee).isActive }

    /** Taps add-on row [i] and returns the offer its dialog makes (no time passes, so no reply arrives meanwhile). */
    private fun Amain.offer(i: Int): String {
        // A null view is enough for the listener here. No idle follows, so the dialog is read
        // before any reply can change the row.
        list().performItemClick(null, i, i.toLong())
        return dialogText()
    }

    @Test
    fun addOnServiceTurnedOnAndOffIsKeptByTheServer() {
        val n = "99090001"
        val main = openOld()
        // Turns the service off on the server first, so each run starts from the inactive state.
        addon("CALLKEEPER_OFF", n)
        main.logIn(n, "info9091")
        main.menu(R.id.left_help)
        assertTrue(main.shows(Fuser_tohirgoo_nemelt::class.java))
        // The screen's own status checks raise the progress dialog, and row 0 is read only after
        // they have answered.
        assertTrue(AppDriver.until { !main.mDialog.isShowing })
        assertFalse(main.active(0))
        // An inactive service must offer activation; tapOk then confirms it.
        assertTrue(main.offer(0).contains("идэвхжүүлэх"))
        tapOk()
        assertTrue(AppDriver.until { main.active(0) })
        // have_service is read straight from the server to prove the change was stored, not just
        // drawn.
        assertEquals(1, addon("CALLKEEPER_CHECK", n).getInt("have_service"))
        assertTrue(main.offer(0).contains("цуцлах"))
        tapOk()
        assertTrue(AppDriver.until { !main.active(0) })
        assertEquals(0, addon("CALLKEEPER_CHECK", n).getInt("have_service"))
    }

    /** The start's checks cache each service's state, so the screen shows it before its own checks reply. */
    @Test
    fun serviceAlreadyOnOffersToCancel() {
        val n = "99090003"
        // A first session logs the number in before the server state is set for the second one.
        openOld().logIn(n, "info9093")
        addon("CALLKEEPER_OFF", n)
        addon("CRBT_ON", n)
        val main = openOld()
        // Gives the second start's checks time to answer and store each service's state before the
        // help screen opens.
        AppDriver.idle(1500)
        main.logIn(n, "info9093")
        // opened without letting the looper run: its own checks' replies wait, as when they fail
        main.drawer.leftBehindView.findViewById<View>(R.id.left_help).performClick()
        // Commits the pending fragment change at once without running the looper. The screen is
        // showing while its own checks' replies still wait, so the states below can only come from
        // what the start stored.
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(main.frag() is Fuser_tohirgoo_nemelt)
        assertFalse(main.active(0))
        assertTrue(main.active(1))
        assertTrue(main.offer(0).contains("идэвхжүүлэх"))
        // Cancel closes the offer without sending anything, so the server state stays as set.
        shownDialog(R.id.btnOK)!!.findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(main.offer(1).contains("житоне үйлчилгээг цуцлах"))
        shownDialog(R.id.btnOK)!!.findViewById<View>(R.id.btnCancel).performClick()
        // Once the screen's own checks have answered, the CRBT service must still read as active.
        assertTrue(AppDriver.until { !main.mDialog.isShowing })
        assertTrue(main.active(1))
        assertTrue(main.offer(1).contains("цуцлах"))
        tapOk()
        assertTrue(AppDriver.until { !main.active(1) })
        assertEquals(0, addon("CRBT_CHECK", n).getInt("have_service"))
    }

    @Test
    fun inboxShowsNewMessagesOpensOneAndDeletesOneKeepingReadState() {
        val n = "99090002"
        var main = openOld()
        main.logIn(n, "info9092")
        main.menu(R.id.left_mail)
        assertTrue(main.shows(Fuser_zahia::class.java))
        assertTrue(AppDriver.until { !main.mDialog.isShowing && main.list(R.id.listView).adapter != null })
        // all counts every message the inbox lists. All of them are unread at first, as the next
        // assertion shows.
        val titles = main.titles(R.id.listView)
        val all = titles.size
        assertEquals("Шинэ захиа: $all\nХуучин захиа: 0", main.text(R.id.txt))
        assertTrue(titles.containsAll(listOf("Дуудлага хадгалах", "Үйлчилгээний мэдэгдэл", "Сайн байна уу?")))
        main.row(titles.indexOf("Дуудлага хадгалах"), R.id.listView)
        assertTrue(main.shows(Fzahia::class.java))
        assertEquals("Дуудлага хадгалах", main.text(R.id.txtTitle))
        assertEquals("Дуудлага хадгалах үйлчилгээ 7 хоног үнэгүй.", main.text(R.id.txt))
        main.back()
        assertTrue(main.shows(Fuser_zahia::class.java))
        // Opening a message marks it as read. With all = 5, for example, the counts become 4
        // unread and 1 read.
        assertTrue(AppDriver.until { main.text(R.id.txt) == "Шинэ захиа: ${all - 1}\nХуучин захиа: 1" })
        val l = main.list(R.id.listView)
        // The long-click listener is called directly with a null view and the position of the
        // message looked up by title.
        l.onItemLongClickListener.onItemLongClick(l, null, main.titles(R.id.listView).indexOf("Үйлчилгээний мэдэгдэл"), 0)
        assertTrue(dialogText().contains("устгах"))
        tapOk()
        // The deleted message was unread, so only the unread count drops. With all = 5 this gives
        // 3 and 1.
        assertEquals("Шинэ захиа: ${all - 2}\nХуучин захиа: 1", main.text(R.id.txt))
        // a later start: the deleted message stays deleted, the read one stays read
        main = openOld()
        main.logIn(n, "info9092")
        main.menu(R.id.left_mail)
        assertTrue(main.shows(Fuser_zahia::class.java))
        assertTrue(AppDriver.until { !main.mDialog.isShowing })
        assertEquals("Шинэ захиа: ${all - 2}\nХуучин захиа: 1", main.text(R.id.txt))
        assertFalse(main.titles(R.id.listView).contains("Үйлчилгээний мэдэгдэл"))
    }

    @Test
    fun newsListShowsNewsPublishedSinceAndOpensAnArticle() {
        // The timestamp makes the title unique to this run, so leftovers from other runs cannot
        // satisfy the checks.
        val title = "Шинэ үйлчилгээ " + System.currentTimeMillis()
        val main = openOld()
        // The test waits until the start has stored datee, and only then stubs the new article.
        assertTrue(AppDriver.until { SPSecure(app).getString("datee", "") != "" })
        AppDriver.stub("oldnews?title=" + URLEncoder.encode(title, "utf-8") + "&description=" + URLEncoder.encode("<p>Шинэ үйлчилгээ нээгдлээ.</p>", "utf-8"))
        try {
            main.menu(R.id.right_news)
            assertTrue(main.shows(Finfo::class.java))
            // The list only needs to come to contain the new title; the stubbed article can arrive
            // after the screen first shows.
            assertTrue(AppDriver.until { main.titles(R.id.list, R.id.txt).contains(title) })
            assertTrue(main.titles(R.id.list, R.id.txt).containsAll(listOf("Шинэ салбар нээгдлээ", "Баярын урамшуулал")))
            assertFalse(main.mDialog.isShowing)
            main.row(main.titles(R.id.list, R.id.txt).indexOf(title))
            assertTrue(main.shows(Finfo_full::class.java))
            assertEquals(title, main.text(R.id.txtTitle))
            assertEquals("Шинэ үйлчилгээ нээгдлээ.", main.text(R.id.txt).trim())
        } finally {
            // Runs even when an assertion fails, so the stubbed article never stays behind on the
            // server.
            AppDriver.stub("oldnews?remove=" + URLEncoder.encode(title, "utf-8"))
        }
    }

    @Test
    fun newsAreReadFromTheCacheWhenOffline() {
        val main = openOld()
        assertTrue(AppDriver.until { SPSecure(app).getString("datee", "") != "" })
        // A null active network makes the app see no connection. The list must then come from what
        // the start stored, which is why the test waited for datee first.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.menu(R.id.right_news)
        assertTrue(main.shows(Finfo::class.java))
        val titles = main.titles(R.id.list, R.id.txt)
        assertTrue(titles.containsAll(listOf("Шинэ салбар нээгдлээ", "Дата багцын шинэчлэл", "Баярын урамшуулал")))
        assertFalse(main.mDialog.isShowing)
        main.row(titles.indexOf("Дата багцын шинэчлэл"))
        assertTrue(main.shows(Finfo_full::class.java))
        assertEquals("Дата багцууд 2 дахин их болов.", main.text(R.id.txt).trim())
    }

    /** Started offline nothing is cached; opened online later, the list asks nothing and leaves no loading overlay. */
    @Test
    fun newsOpenedWithNothingCachedLeavesNoLoadingOverlay() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val net = cm.activeNetworkInfo
        // The original network info is kept so it can be restored after the offline start.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = openOld()
        shadowOf(cm).setActiveNetworkInfo(net)
        main.menu(R.id.right_news)
        assertTrue(main.shows(Finfo::class.java))
        // Half a second for any request or overlay to appear. The progress dialog must not be
        // showing afterwards.
        AppDriver.idle(500)
        assertFalse(main.mDialog.isShowing)
    }

    @Test
    fun branchesShowOneMarkerEachWithTheirCardAndCoverageByProvince() {
        val main = openOld()
        main.menu(R.id.right_location)
        assertTrue(main.shows(Flocations::class.java))
        // The branch screen's list must first reach its two rows.
        assertTrue(AppDriver.until { main.list().adapter?.count == 2 })
        main.row(1)
        assertTrue(main.shows(Fmap_suljee::class.java))
        // Row 1 opens the coverage screen, whose list must hold 21 rows.
        assertEquals(21, main.list().adapter.count)
        main.row(0)
        // The row is rebuilt from the adapter, so the check sees the state after the tap on row 0.
        assertTrue(main.list().adapter.getView(0, null, main.list()).findViewById<View>(R.id.hh).visibility == View.VISIBLE)
        main.back()
        assertTrue(main.shows(Flocations::class.java))
        assertTrue(AppDriver.until { main.list().adapter?.count == 2 })
        main.row(0)
        // For each index, the expected marker titles are listed in the order the map holds them.
        for ((i, names) in listOf(listOf("Төв салбар", "Баруун 4 зам салбар", "Нисэх салбар"), listOf("Дархан салбар", "Эрдэнэт салбар")).withIndex()) {
            main.row(i)
            assertTrue(main.shows(Fmap::class.java))
            val map = main.frag() as Fmap
            // googleMap is only set once the map is ready, so the test waits for it before reading
            // markers.
            assertTrue(AppDriver.until { map.googleMap != null })
            val markers = map.googleMap.markers
            assertEquals(names, markers.map { it.title })
            // Each marker's position must fall inside the latitude and longitude ranges given
            // here.
            assertTrue(markers.all { it.position.latitude in 41.5..52.2 && it.position.longitude in 87.7..119.9 })
            main.row(0)
            assertTrue(main.shows(Fmap_info::class.java))
            assertTrue(main.text(R.id.txt).contains(names[0]))
            // The branch card's phone number differs between the two groups.
            assertEquals(if (i == 0) "7700-0001" else "7037-0001", main.text(R.id.txtDugaar))
            main.back()
            assertTrue(main.shows(Fmap::class.java))
            main.back()
            assertTrue(main.shows(Flocations::class.java))
            assertTrue(AppDriver.until { main.list().adapter?.count == 2 })
        }
    }

    @Test
    fun everyCatalogueRowOpensItsPage() {
        // The pages are in the catalogue's row order: pages[i] is what row i opens.
        val pages = listOf(Fu_daraa::class.java, Fu_uridchilsan::class.java, Fu_internet::class.java, Fu_internetfon::class.java,
            FuInternationalCall::class.java, Fu_nemelt::class.java, Fu_bulegholboo::class.java, Fu_duudlaga::class.java, Fu_bank::class.java)
        // Only rows 4 and 5 have sub-pages. They are opened through the buttons c1, c2… in list
        // order, so row 5's ten sub-pages use all ten ids.
        val subs = mapOf(4 to listOf(Fu_roaming::class.java, FolonUlsMSG::class.java),
            5 to listOf(Fu_hadgalah::class.java, Fu_msg::class.java, Fu_gtone::class.java, Fu_bolomj::class.java, Fu_starCall::class.java,
                Fu_databeleg::class.java, Fu_datazeel::class.java, Fu_negjeehonog::class.java, Fu_zone::class.java, Fu_beepcall::class.java))
        val rows = listOf(R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9, R.id.c10)
        val main = openOld()
        main.menu(R.id.right_service)
        for ((i, page) in pages.withIndex()) {
            assertTrue(main.shows(Fuilchilgee::class.java))
            main.row(i)
            assertTrue(page.simpleName, main.shows(page))
            // orEmpty skips the sub-page loop for rows that have no entry in subs.
            for ((k, sub) in subs[i].orEmpty().withIndex()) {
                main.tap(rows[k])
                assertTrue(sub.simpleName, main.shows(sub))
                main.back()
                assertTrue(main.shows(page))
            }
            main.back()
        }
        assertTrue(main.shows(Fuilchilgee::class.java))
    }

    @Test
    fun contactUsOpensItsPages() {
        val main = openOld()
        main.logIn("99090001", "info9091")
        main.menu(R.id.left_contact)
        assertTrue(main.shows(Fuser_holbogdoh::class.java))
        // Each tap must start exactly one activity. Its action and data are recorded in tap order
        // and compared as one list.
        val opened = listOf(R.id.txtWeb, R.id.btnFb, R.id.btnTwitter, R.id.btnYoutube).map {
            main.tap(it)
            shadowOf(main).nextStartedActivity.let { i -> i.action + " " + i.dataString }
        }
        assertEquals(listOf("http://www.carrier.example", "https://www.facebook.com/sample.operator",
            "http://www.twitter.com/sample.operator", "http://www.youtube.com/sample.operator").map { Intent.ACTION_VIEW + " " + it }, opened)
    }

    @Test
    fun aboutOpensTheTutorial() {
        val main = openOld()
        main.menu(R.id.right_about)
        assertTrue(main.shows(Fabout::class.java))
        // Each about row opens a tutorial whose pager must hold the given number of pages, 9 or
        // 10.
        for ((id, page, count) in listOf(Triple(R.id.c1, Ftut::class.java, 9), Triple(R.id.c2, Ftuslamj_tut::class.java, 10))) {
            main.tap(id)
            assertTrue(main.shows(page))
            assertEquals(count, main.screen().findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
            main.back()
            assertTrue(main.shows(Fabout::class.java))
        }
    }
}
