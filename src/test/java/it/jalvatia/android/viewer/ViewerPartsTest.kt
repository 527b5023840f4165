package it.jalvatia.android.viewer

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.shoppinglist.CutOutActivity
import it.jalvatia.android.ui.viewer.page.view.FlyerViewTouch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Inside the flyer viewer, as a user goes (backend stand-in: "Offerte della settimana" has 4 pages,
 * an insert after page 3 and its gib "Pasta di semola 500 g", 0,79, in the first cell of page 1).
 * The app's process state lasts across the tests, so the first one takes the new user's onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ViewerPartsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    private fun openFlyer() {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if ("Continue" in driver.texts()) listOf("tap:Continue", "tap:Accept all").forEach(driver::perform)
        driver.perform("tap:OK")
        repeat(10) { if ("Offerte della settimana" !in driver.texts()) driver.perform("wait") }
        driver.perform("tap:Offerte della settimana")
        // The page picture comes from the backend.
        repeat(20) { if (page().drawable == null) driver.perform("wait") }
    }

    private fun page(): FlyerViewTouch = driver.activity.window.decorView.let { root ->
        views(root).filterIsInstance<FlyerViewTouch>().first { it.getGlobalVisibleRect(android.graphics.Rect()) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun a_swipesTurnThePages() {
        openFlyer()
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())
        driver.perform("swipe:left")
        assertTrue(driver.texts().toString(), "2 / 4" in driver.texts())
        driver.perform("swipe:right")
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())
    }
}
