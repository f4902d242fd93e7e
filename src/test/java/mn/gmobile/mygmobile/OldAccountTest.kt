/*
 * Robolectric tests of the older start-up flow, from ASplash through the Atut tutorial to Amain
 * and its Fuser account screens, run against the AppDriver stub. Extension helpers on Amain chain:
 * registerForm fills the form, register submits it and waits for the SMS before opening
 * confirmation, confirm sends a code, and signUp combines these to reach Fuser_profile. send taps
 * a form button and waits until the request is over, which keeps later assertions from racing the
 * reply. Login state is read from the Gmob application, and SMS codes, push tokens and banner
 * timing come from the stub or SPSecure.
 */
package mn.gmobile.mygmobile

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import mn.gmobile.mygmobile.Firebase.FirebaseService
import mn.gmobile.mygmobile.db.SPSecure
import mn.gmobile.mygmobile.fragments.Finfo
import mn.gmobile.mygmobile.fragments.Fuser
import mn.gmobile.mygmobile.fragments.Fuser_confirm
import mn.gmobile.mygmobile.fragments.Fuser_forgot_pass
import mn.gmobile.mygmobile.fragments.Fuser_profile
import mn.gmobile.mygmobile.fragments.Fuser_register
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo_mail
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo_password
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** The older version's start and accounts, from ASplash started as its host would. */
@RunWith(RobolectricTestRunner::class)
class OldAccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter that casts the application to Gmob, whose fields the tests read as login state.
     */
    private val gmob get() = app as Gmob

    /**
     * Starts ASplash by class name, as a host app would.
     */
    private fun splash() = AppDriver.start(Intent().setClassName(app, "mn.gmobile.mygmobile.ASplash"))

    /** A number of this area's range that has had no SMS yet, so no account. */
    private fun fresh(): String {
        while (true) {
            // Pads a random 0..9999 to four digits, e.g. 42 becomes "99070042".
            val n = "9907%04d".format(Random.nextInt(10000))
            // A number with no SMS records has no account yet.
            if (AppDriver.sms(n).length() == 0) return n
        }
    }

    /**
     * The text of the last toast shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Amain as the host opens it, with Fuser shown. */
    private fun open(): Amain = openOld().also { assertTrue(it.shows(Fuser::class.java)) }

    private fun Amain.type(id: Int, text: String) = screen().findViewById<EditText>(id).setText(text)
    /**
     * Looks up a view in the left drawer panel behind the content.
     */
    private fun Amain.left(id: Int) = drawer.leftBehindView.findViewById<View>(id)

    /** Taps [id] on a form that disables it while its request runs; waits for the reply. */
    private fun Amain.send(id: Int) {
        val b = screen().findViewById<View>(id)
        // Remembers the current fragment so a screen change counts as the reply having arrived.
        val f = frag()
        b.performClick()
        // The request is over once the fragment is replaced, the button is re-enabled or the
        // button is hidden.
        AppDriver.until { frag() !== f || b.isEnabled || !b.isShown }
        // Lets the reply's toasts and UI updates settle.
        AppDriver.idle(200)
    }

    /** The register form, filled in. */
    private fun Amain.registerForm(number: String, pass: String) {
        tap(R.id.btnRegister)
        assertTrue(shows(Fuser_register::class.java))
        // The email is built from the number, so each account gets its own.
        type(R.id.txtDugaar, number); type(R.id.txtMail, "u$number@mail.example")
        type(R.id.txtPass, pass); type(R.id.txtRepass, pass)
    }

    private fun Amain.register(number: String, pass: String) {
        registerForm(number, pass)
        tap(R.id.btnOK)
        // The activate button appears only after the register reply.
        assertTrue(AppDriver.until { screen().findViewById<View>(R.id.btnActivate).visibility == View.VISIBLE })
        // The stub must have sent the SMS before confirmation is attempted.
        assertTrue(AppDriver.until { AppDriver.sms(number).length() > 0 })
        tap(R.id.btnActivate)
        assertTrue(shows(Fuser_confirm::class.java))
    }

    private fun Amain.confirm(code: String) {
        type(R.id.txt, code)
        send(R.id.btnOK)
    }

    private fun Amain.signUp(number: String, pass: String) {
        register(number, pass)
        confirm(AppDriver.code(number))
        assertTrue(shows(Fuser_profile::class.java))
    }

    private fun Amain.logIn(number: String, pass: String) {
        type(R.id.txtNumber, number); type(R.id.txtPass, pass)
        send(R.id.btnOK)
    }

    private fun Amain.settings() {
        left(R.id.left_settings).performClick()
        assertTrue(shows(Fuser_tohirgoo::class.java))
    }

    /** Settings → Гарах: back on the login screen, logged out. */
    private fun Amain.logOut() {
        settings()
        tap(R.id.btnGarah)
        assertTrue(shows(Fuser::class.java))
        assertFalse(gmob.isLogin)
    }

    private fun Amain.changePassword(old: String, new: String) {
        assertTrue(shows(Fuser_tohirgoo::class.java))
        tap(R.id.btnNuutsUg)
        assertTrue(shows(Fuser_tohirgoo_password::class.java))
        type(R.id.txtOldPass, old); type(R.id.txtPass, new); type(R.id.txtRepass, new)
        send(R.id.btnOK)
    }

    @Test
    fun firstRunShowsTheTutorialThenTheLoginScreenAndASecondStartSkipsIt() {
        val atut = AppDriver.follow(splash())
        // The first start shows the tutorial.
        assertTrue(atut is Atut)
        val pager = atut!!.findViewById<ViewPager>(R.id.viewpager)
        // The tutorial has 9 pages; index 8 is the last.
        assertEquals(9, pager.adapter!!.count)
        pager.currentItem = 8 // the last page offers to leave
        tapOk()
        // Leaving the tutorial starts Amain.
        val main = AppDriver.follow(atut) as Amain
        tapOk() // contract
        assertTrue(main.shows(Fuser::class.java))
        // A second start goes straight to Amain and skips the tutorial.
        assertTrue(AppDriver.follow(splash()) is Amain)
    }

    @Test
    fun registerAndConfirmTheSmsCodeLandsLoggedInAWrongCodeIsRefused() {
        val n = fresh()
        val main = open()
        main.register(n, "secret1")
        // A code one above the real one, wrapping at 10000: "0412" becomes "0413" and "9999"
        // becomes "0000".
        main.confirm("%04d".format((AppDriver.code(n).toInt() + 1) % 10000))
        // The toast text ends with a newline.
        assertEquals("Баталгаажуулах код буруу байна\n", toast())
        // A wrong code keeps the confirmation screen.
        assertTrue(main.frag() is Fuser_confirm)
        main.confirm(AppDriver.code(n))
        assertTrue(main.shows(Fuser_profile::class.java))
        // A right code logs in and sets the number on Gmob.
        assertTrue(gmob.isLogin)
        assertEquals(n, gmob.number)
        // The drawer swaps the login row for the logged-in block.
        assertEquals(View.VISIBLE, main.left(R.id.logged).visibility)
        assertEquals(View.GONE, main.left(R.id.left_login).visibility)
    }

    @Test
    fun registerLeftBeforeTheReplyStillSendsTheCode() {
        val n = fresh()
        val main = open()
        main.registerForm(n, "secret1")
        // Clicks OK directly, without waiting for the reply, so the menu change below happens
        // while the request runs.
        main.screen().findViewById<View>(R.id.btnOK).performClick()
        main.menu(R.id.left_login) // leaves the form before the reply
        assertTrue(main.shows(Fuser::class.java))
        // The request still completes and sends the SMS.
        assertTrue(AppDriver.until { AppDriver.sms(n).length() > 0 })
    }

    @Test
    fun logOutThenLogInAgainOnlyWithTheRightPassword() {
        val n = fresh()
        val main = open()
        main.signUp(n, "secret1")
        main.logOut()
        // After logging out, the drawer offers the login row again.
        assertEquals(View.VISIBLE, main.left(R.id.left_login).visibility)
        main.logIn(n, "secret2")
        // A wrong password leaves the login screen and the logged-out state unchanged.
        assertEquals("Дугаар эсвэл нууц үг буруу байна\n", toast())
        assertTrue(main.frag() is Fuser)
        assertFalse(gmob.isLogin)
        main.logIn(n, "secret1")
        assertTrue(main.shows(Fuser_profile::class.java))
        assertTrue(gmob.isLogin)
        assertEquals(View.VISIBLE, main.left(R.id.logged).visibility)
    }

    @Test
    fun forgotPasswordSetsANewOneWithTheSmsCode() {
        val n = fresh()
        val main = open()
        main.signUp(n, "secret1")
        main.logOut()
        // The number must be typed before forgot, so the form knows which account to reset.
        main.type(R.id.txtNumber, n)
        main.tap(R.id.btnForgot)
        assertTrue(main.shows(Fuser_forgot_pass::class.java))
        // Reuses the code the stub holds for the number.
        main.type(R.id.txtMSG, AppDriver.code(n))
        main.send(R.id.btnMSG)
        // The code is accepted and the new-password part of the form becomes visible.
        assertEquals(View.VISIBLE, main.screen().findViewById<View>(R.id.confirm).visibility)
        main.type(R.id.txtPass, "secret9"); main.type(R.id.txtRepass, "secret9")
        main.send(R.id.btnOK)
        // Saving the new password returns to the login screen.
        assertTrue(main.shows(Fuser::class.java))
        main.logIn(n, "secret9")
        assertTrue(main.shows(Fuser_profile::class.java))
    }

    @Test
    fun passwordChangeNeedsTheOldOneAndOnlyTheNewOneWorksAfterIt() {
        val n = fresh()
        val main = open()
        main.signUp(n, "secret1")
        main.settings()
        main.changePassword("wrong11", "secret2")
        // A wrong old password keeps the password screen open.
        assertEquals("Хуучин нууц үг буруу байна.", toast())
        assertTrue(main.frag() is Fuser_tohirgoo_password)
        // Goes back to settings, because changePassword expects to start there.
        main.onBackPressed()
        main.changePassword("secret1", "secret2")
        main.changePassword("secret2", "secret3") // the new password is now the old one
        // The toast is for the second change, secret2 to secret3.
        assertEquals("Таны нууц үг амжилттай солигдлоо.", toast())
        assertTrue(main.shows(Fuser_tohirgoo::class.java))
        main.tap(R.id.btnGarah)
        assertTrue(main.shows(Fuser::class.java))
        // Neither earlier password logs in any longer.
        for (old in listOf("secret1", "secret2")) {
            main.logIn(n, old)
            assertTrue(main.frag() is Fuser)
        }
        main.logIn(n, "secret3")
        assertTrue(main.shows(Fuser_profile::class.java))
    }

    @Test
    fun emailAndCompanyChangeReachTheAccount() {
        val n = fresh()
        val main = open()
        main.signUp(n, "secret1")
        main.settings()
        main.tap(R.id.btnMail)
        assertTrue(main.shows(Fuser_tohirgoo_mail::class.java))
        // btn2 is pressed before typing, so the company field is filled in as well as the mail.
        main.tap(R.id.btn2)
        main.type(R.id.txtMail, "office$n@firm.example"); main.type(R.id.txtCompany, "5099999")
        main.send(R.id.btnOK)
        assertTrue(main.shows(Fuser_tohirgoo::class.java))
        main.tap(R.id.btnGarah)
        assertTrue(main.shows(Fuser::class.java))
        // Clears the fields so the checks below can pass only if the login reply refills them.
        gmob.mail = ""; gmob.abc = 1; gmob.company = "" // what the login reply sets
        main.logIn(n, "secret1")
        assertTrue(main.shows(Fuser_profile::class.java))
        assertEquals("office$n@firm.example", gmob.mail)
        // abc reads 2 after this save, where it was set to 1 before the login.
        assertEquals(2, gmob.abc)
        assertEquals("5099999", gmob.company)
    }

    @Test
    fun startUpShowsTheConfiguredRowsTheBannerOnceAndTheFetchedNews() {
        val main = open()
        // Polls because the drawer rows appear only after the start-up config arrives.
        assertTrue(AppDriver.until { main.left(R.id.left_sugalaa).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, main.left(R.id.left_data_courier).visibility)
        // The banner is the shown dialog that has an imgX close button.
        val ad = { ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.imgX) != null } }
        assertTrue(AppDriver.until { ad().size == 1 })
        assertEquals(View.VISIBLE, ad()[0].findViewById<View>(R.id.img).visibility)
        // Tapping the banner image also closes it.
        ad()[0].findViewById<View>(R.id.img).performClick()
        assertTrue(ad().isEmpty())
        main.drawer.rightBehindView.findViewById<View>(R.id.right_news).performClick()
        assertTrue(main.shows(Finfo::class.java))
        // The news list has at least one fetched item.
        assertTrue(main.screen().findViewById<ListView>(R.id.list).adapter.count > 0)
        assertTrue(AppDriver.follow(splash()) is Amain) // within the banner's 24 hours: no banner
        // Gives any delayed banner time to appear before asserting that none did.
        AppDriver.idle(2000)
        assertTrue(ad().isEmpty())
        // Blanks the stored banner time kept in SPSecure.
        SPSecure(app).edit().putString("adtimer", "").commit() // as if never shown: the banner again, closed with its X
        assertTrue(AppDriver.follow(splash()) is Amain)
        assertTrue(AppDriver.until { ad().size == 1 })
        ad()[0].findViewById<View>(R.id.imgX).performClick()
        assertTrue(ad().isEmpty())
    }

    @Test
    fun pushTokenIsAddedOnLogInAndDeletedWhenTheIdleSessionIsLoggedOut() {
        val n = fresh()
        // Hands FirebaseService a token before sign-up, so the login can register it with the
        // stub.
        Robolectric.setupService(FirebaseService::class.java).onNewToken("tok$n") // as Firebase hands it
        val main = open()
        main.signUp(n, "secret1")
        // The stub lists exactly this token for the number.
        assertTrue(AppDriver.until { AppDriver.stub("oldpush?number=$n") == "[\"tok$n\"]" })
        main.seconds = 2 // the 1260 s idle clock at its end
        // The idle logout returns to Fuser and clears the login.
        assertTrue(AppDriver.until { !gmob.isLogin && main.frag() is Fuser })
        assertEquals("Аюулгүй байдлын үүднээс холболт салгагдлаа.", toast())
        // The logout removes the token from the stub's list.
        assertTrue(AppDriver.until { AppDriver.stub("oldpush?number=$n") == "[]" })
    }

    @Test
    fun idleSessionIsLoggedOutWithoutAPushToken() {
        val n = fresh()
        val main = open()
        main.signUp(n, "secret1")
        // The same idle logout as above, with no push token ever handed to FirebaseService.
        main.seconds = 2
        assertTrue(AppDriver.until { !gmob.isLogin && main.frag() is Fuser })
        assertEquals("Аюулгүй байдлын үүднээс холболт салгагдлаа.", toast())
    }
}
