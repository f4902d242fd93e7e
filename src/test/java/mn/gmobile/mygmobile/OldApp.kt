package mn.gmobile.mygmobile

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import mn.gmobile.mygmobile.db.SPSecure
import mn.gmobile.mygmobile.fragments.Fuser
import mn.gmobile.mygmobile.fragments.Fuser_profile
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/* The older version's screens in Amain, as the older tests drive them. */

/** The latest showing dialog that holds view [id]. */
fun shownDialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

/** Taps OK on the latest shown dialog that has one (tutorial exit, contract, a question). */
fun tapOk() {
    assertTrue(AppDriver.until { shownDialog(R.id.btnOK) != null })
    shownDialog(R.id.btnOK)!!.findViewById<View>(R.id.btnOK).performClick()
    AppDriver.idle(100)
}

/** ASplash as its host starts it → Atut on a first run (left with Back and OK) → Amain, its contract accepted on a first run. */
fun openOld(): Amain {
    val app = RuntimeEnvironment.getApplication()
    var next = AppDriver.follow(AppDriver.start(Intent().setClassName(app, "mn.gmobile.mygmobile.ASplash")))!!
    if (next is Atut) {
        next.onBackPressed()
        tapOk()
        next = AppDriver.follow(next)!!
    }
    if (!SPSecure(app).getBoolean("geree", false)) tapOk()
    return next as Amain
}

fun Amain.frag() = supportFragmentManager.findFragmentById(R.id.main)
fun Amain.shows(cls: Class<out Fragment>) = AppDriver.until { frag()?.javaClass == cls && frag()!!.view != null }
fun Amain.screen() = frag()!!.requireView()
fun Amain.text(id: Int) = screen().findViewById<TextView>(id).text.toString()
fun Amain.tap(id: Int) {
    screen().findViewById<View>(id).performClick()
    AppDriver.idle(100)
}
fun Amain.list(id: Int = R.id.list): ListView = screen().findViewById(id)
fun Amain.menu(id: Int) {
    (drawer.leftBehindView.findViewById(id) ?: drawer.rightBehindView.findViewById<View>(id)).performClick()
    AppDriver.idle(100)
}

/** Logs in on Fuser and waits for the profile and its PROFILE and MY_PROFILE replies. */
fun Amain.logIn(number: String, pass: String) {
    assertTrue(shows(Fuser::class.java))
    screen().findViewById<EditText>(R.id.txtNumber).setText(number)
    screen().findViewById<EditText>(R.id.txtPass).setText(pass)
    tap(R.id.btnOK)
    profiled()
}

/** Waits for the profile screen and its PROFILE and MY_PROFILE replies. */
fun Amain.profiled() {
    assertTrue(shows(Fuser_profile::class.java))
    assertTrue(AppDriver.until { text(R.id.txtNumber).isNotEmpty() && (text(R.id.txtUldegdel1) != "-" || text(R.id.tTulbur1) != "-") })
    settled()
}

/** Waits until the progress dialog is gone. */
fun Amain.settled() = assertTrue(AppDriver.until { !mDialog.isShowing })
