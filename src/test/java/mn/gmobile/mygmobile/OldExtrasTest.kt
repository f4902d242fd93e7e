/*
 * Drives the older version's lottery, promo-rights and data-courier screens through Amain's left
 * drawer, after logging in with the shared openOld and logIn helpers. Each test opens a drawer row
 * with row(), which waits for the config to make that row visible. It then reads RecyclerView rows
 * as pipe-joined visible texts through rows() and texts(). The courier tests start
 * InviteFriendToData through invite() and feed it a fake contact. Because Robolectric does not
 * pass activity results on by itself, invite() hands the picker's result back to Amain by hand. A
 * test that adds an invitation to a shared account removes it again with deleteRow().
 */
package mn.gmobile.mygmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mn.gmobile.mygmobile.fragments.Fuser
import mn.gmobile.mygmobile.fragments.Fuser_profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** The older version's lottery, promo rights and data courier, behind the drawer rows the config turns on. */
// A phone-sized screen: the lottery header image leaves Robolectric's default one too short for its list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class OldExtrasTest {
    private val app = RuntimeEnvironment.getApplication()

    /** ASplash as the host starts it → (Atut) → Amain; logs [number] in on Fuser. */
    private fun login(number: String, pass: String): Amain = openOld().apply { logIn(number, pass) }

    /** Waits for the config to show drawer row [id], taps it and returns the screen it opens. */
    private fun Amain.row(id: Int): View {
        val row = drawer.leftBehindView.findViewById<View>(id)
        // The tap only makes sense once the start-up config has made the row visible. The test
        // fails if it never becomes visible.
        assertTrue(AppDriver.until { row.visibility == View.VISIBLE })
        row.performClick()
        // Gives the fragment change time to run, so that screen() returns the newly opened screen
        // rather than the previous one.
        AppDriver.idle(200)
        return screen()
    }

    /** The texts of each row [list] shows, once it shows [count] rows. */
    private fun rows(list: RecyclerView, count: Int): List<String> {
        // Both counts must match. itemCount can already be right before layout has created the
        // child views that getChildAt reads below. With a count of 0, this waits for a list with
        // no items and no children.
        assertTrue(AppDriver.until { list.adapter?.itemCount == count && list.childCount == count })
        // Each row becomes one string. For example, the courier row asserted below reads
        // "99100004|Урьсан дугаар: 99100003|Урамшуулал: 1GB дата".
        return (0 until count).map { texts(list.getChildAt(it)).joinToString("|") }
    }

    /**
     * Walks the view tree depth-first in child order and keeps only visible TextViews. Hidden
     * labels therefore never enter a row string, and the texts follow the layout order.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView && v.visibility == View.VISIBLE -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun lotteryListsTheNumbersCodesWithTheWonOneStarredAndTheWinners() {
        val screen = login("99100001", "extra991").row(R.id.left_sugalaa)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        val codes = rows(list, 2)
        assertTrue(codes[0].startsWith("GM100231|") && codes[1].startsWith("GM100498|"))
        // createdFromResId is the drawable resource the star was loaded from. The won code is told
        // apart by its image, not by its text.
        val star = { i: Int -> shadowOf(list.getChildAt(i).findViewById<ImageView>(R.id.star).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_star_won, R.drawable.ic_star), listOf(star(0), star(1)))
        screen.findViewById<View>(R.id.btnHistory).performClick()
        // The history button opens a dialog, and its list is read from the latest dialog
        // Robolectric recorded.
        val winners = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        val row = rows(winners, 1)[0]
        // Passing row as the message reports the actual text when the prefix does not match. The
        // date after the prefix is not checked.
        assertTrue(row, row.startsWith("Шинэ жилийн сугалаа|Ухаалаг утас|GM100231|Сугалаанд хожсон огноо: "))
    }

    @Test
    fun promoRightsListTheNumbersCodes() {
        // The stub is set before login() because the row only appears through the config fetched
        // on start-up.
        AppDriver.stub("oldconfig?promoCode=yes") // the next start-up config turns the row on
        val screen = login("99100001", "extra991").row(R.id.uramshuulliin_erh)
        val codes = rows(screen.findViewById(R.id.uramshuulal_list), 2)
        // substringBefore keeps only the first visible text of each row, which is the code.
        assertEquals(listOf("48213377", "48219902"), codes.map { it.substringBefore("|") })
    }

    /** Starts InviteFriendToData from the data courier, picks [number] from the contacts and returns it. */
    private fun Amain.invite(number: String) {
        screen().findViewById<View>(R.id.btn_invite).performClick()
        // The intent is only peeked at, so it stays queued for AppDriver.follow. Keeping this
        // exact instance lets the result be routed back to Amain at the end.
        val request = shadowOf(this).peekNextStartedActivityForResult().intent
        val picker = AppDriver.follow(this) as InviteFriendToData
        picker.findViewById<View>(R.id.btn_contact).performClick()
        // Taking this intent removes it from the queue. It is reused below as the request when the
        // picked contact is delivered.
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val contact = Uri.parse("content://com.android.contacts/data/7")
        // Any query on this uri returns this cursor. It has one row, reports index 0 for every
        // column, and gives the number in groups of four, e.g. 99107342 as "9910 7342". The rows
        // asserted later show the number without spaces.
        shadowOf(picker.contentResolver).setCursor(contact, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(column: String) = 0
            override fun getString(column: Int) = number.chunked(4).joinToString(" ")
            override fun close() {}
        })
        // Delivers the contact to the picker as if the system contact picker had returned it.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(contact))
        picker.findViewById<View>(R.id.btn_invite).performClick()
        // The picker must have finished after its invite, so its resultCode and resultIntent are
        // final before they are passed on to Amain.
        assertTrue(picker.isFinishing)
        shadowOf(this).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun dataCourierListsInvitationsCreatesOneAndSharesItsToken() {
        val main = login("99100001", "extra991")
        val screen = main.row(R.id.left_data_courier)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertEquals("99100004|Урьсан дугаар: 99100003|Урамшуулал: 1GB дата", rows(list, 1)[0])
        assertTrue(screen.findViewById<TextView>(R.id.tv_data_info).text.startsWith("Дата үлдэгдэл: "))
        // nextInt(5000, 10000) yields 5000..9999, so the friend is one of 99105000..99109999. That
        // range never overlaps the fixed numbers 99100001..99100004 used in these tests.
        val friend = "9910%04d".format(Random.nextInt(5000, 10000))
        main.invite(friend)
        // The new invitation is expected as the second row, after the account's existing one.
        val added = rows(list, 2)[1]
        assertTrue(added, added.startsWith("$friend|Код: "))
        // For a row "N|Код: T|…" this yields T.
        val token = added.substringAfter("Код: ").substringBefore("|")
        // Inviting also starts an SMS intent to the friend. Its body must contain the token as a
        // separate word.
        val sms = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("smsto:$friend"), sms.data)
        assertEquals(friend, sms.getStringExtra("address"))
        assertTrue(sms.getStringExtra("sms_body")!!.contains(" $token "))
        list.getChildAt(1).performClick()
        val share = AppDriver.follow(main) as ShareDataToken
        assertEquals(token, share.findViewById<TextView>(R.id.tv_token).text.toString())
        // Removing row 1 leaves the single invitation that the first assertion of this test
        // expects.
        main.deleteRow(list, 1) // leave the account as it was
    }

    @Test
    fun invitingANumberAlreadyInvitedIsRefused() {
        val main = login("99100001", "extra991")
        val list = main.row(R.id.left_data_courier).findViewById<RecyclerView>(R.id.list)
        rows(list, 1)
        main.invite("99100003")
        // The refusal arrives as a toast. The wait that follows gives any late reply time to
        // change the list before it is checked for a single row again.
        assertTrue(AppDriver.until { ShadowToast.getTextOfLatestToast()?.contains("Энэ дугаарыг урьсан байна") == true })
        AppDriver.idle(500)
        rows(list, 1)
        // Drains every activity started so far and requires that none of them is a VIEW intent.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    /** Long-presses row [i] of [list] and confirms the delete. */
    private fun Amain.deleteRow(list: RecyclerView, i: Int) {
        // The long press opens a confirmation AlertDialog, and its positive button carries out the
        // delete.
        list.getChildAt(i).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle(200)
    }

    @Test
    fun deletingTheOnlyInvitationEmptiesTheList() {
        // A separate account, so this test never sees the other tests' invitations. It must start
        // with none for the single-row assertion below.
        val main = login("99100002", "extra992")
        val list = main.row(R.id.left_data_courier).findViewById<RecyclerView>(R.id.list)
        // Lets the courier screen's initial list arrive before an invitation is added.
        AppDriver.idle(500)
        val friend = "9910%04d".format(Random.nextInt(5000, 10000))
        main.invite(friend)
        assertTrue(rows(list, 1)[0].startsWith("$friend|"))
        main.deleteRow(list, 0)
        // With 0 this waits until both the adapter and the RecyclerView are empty.
        rows(list, 0)
    }
}
