/*
 * Two checks of the app's start. With no saved session, the splash screen leads to WalkThrough,
 * whose pager has four pages, and the first title view found in that pager is checked. With no
 * active network, a dialog appears, and its ok button finishes the splash screen without starting
 * another activity.
 */
package mn.gmobile.mygmobile

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import mn.gmobile.mygmobile.Activities.SplashActivity
import mn.gmobile.mygmobile.Activities.WalkThrough
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutSessionSplashLeadsToWalkThroughAndItsFourPages() {
        val splash = AppDriver.start(AppDriver.launcherIntent())
        assertTrue(splash is SplashActivity)
        val walk = AppDriver.follow(splash)
        assertTrue(walk is WalkThrough)
        val pager = walk!!.findViewById<ViewPager>(R.id.screenPager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals("Хэрэглээгээ хяна", pager.findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun offlineShowsTheDialogAndOkClosesTheApp() {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is the offline case the splash screen is started in.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = AppDriver.start(AppDriver.launcherIntent())
        // The dialog may appear only after the start returns, so the test waits for it before
        // reading the latest dialog.
        assertTrue(AppDriver.until { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<AppCompatButton>(R.id.ok).performClick()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
