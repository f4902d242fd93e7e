/*
 * Saves a session for a number, starts the app from its launcher intent and checks that the
 * activity the splash screen starts next is MainActivity.
 */
package mn.gmobile.mygmobile

import mn.gmobile.mygmobile.Activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun savedSessionGoesStraightToTheDashboard() {
        AppDriver.savedSession("99030001")
        val splash = AppDriver.start(AppDriver.launcherIntent())
        val main = AppDriver.follow(splash)
        assertTrue(main is MainActivity)
        AppDriver.idle(3000)
    }
}
