package mn.gmobile.mygmobile

import android.content.Intent
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn test -Dtest=StartApp` launches the app from its launcher intent
 * (or, with -Dstart=old, the older version's ASplash as its host would), follows the activities it
 * starts, prints each one and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.screens = File("target/screens").apply { deleteRecursively() }
        var activity = AppDriver.start(AppDriver.launcherIntent())
        AppDriver.idle(1200)
        AppDriver.screenshot(activity, activity.javaClass.simpleName)
        while (true) {
            activity = AppDriver.follow(activity) ?: break
            AppDriver.idle(1000)
            AppDriver.screenshot(activity, activity.javaClass.simpleName)
        }
        println("Shown: " + AppDriver.shown.joinToString(" -> "))
    }
}
