package it.jalvatia.android.viewer

import android.Manifest
import android.app.Application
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

    private val pager get() = driver.activity.findViewById<ViewPager2>(R.id.view_pager)!!

    private fun openFlyer() {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if ("Continue" in driver.texts()) listOf("tap:Continue", "tap:Accept all").forEach(driver::perform)
        driver.perform("tap:OK")
        driver.perform("tap:Offerte della settimana")
        // The page picture comes from the backend.
        repeat(20) { if (page().drawable == null) driver.perform("wait") }
    }

    private fun page(): FlyerViewTouch = driver.activity.window.decorView.let { root ->
        views(root).filterIsInstance<FlyerViewTouch>().first { it.getGlobalVisibleRect(android.graphics.Rect()) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts of the product details sheet. */
    private fun sheetTexts(): List<String> = views(driver.activity.findViewById(R.id.bottom_sheet_container))
        .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the middle of the first product cell of the page in sight (x 5-45 %, y 5-30 % of the page). */
    private fun tapFirstProduct() {
        val image = page().bitmapRect!!
        driver.perform("tapat:#fragment_page_image@${image.left + 0.25f * image.width()},${image.top + 0.175f * image.height()}")
    }

    @Test
    fun a_swipesTurnThePagesAndATappedProductOpensItsDetailsUntilBack() {
        openFlyer()
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())
        driver.perform("swipe:left")
        assertTrue(driver.texts().toString(), "2 / 4" in driver.texts())
        driver.perform("swipe:right")
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())
        tapFirstProduct()
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(listOf("Pasta di semola 500 g", "0,79")))
        driver.perform("back")
        assertTrue(sheetTexts().toString(), sheetTexts().isEmpty())
    }

    @Test
    fun b_theProductsTabListsTheGibsAndATapOpensTheSameDetails() {
        openFlyer()
        driver.perform("tap:Products")
        driver.perform("tap:Pasta di semola 500 g")
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(listOf("Pasta di semola 500 g", "0,79")))
    }

    @Test
    fun c_pastTheLastPageAndTheInsertTheCrossSellGridShows() {
        openFlyer()
        repeat(5) { driver.perform("swipe:left") }
        assertEquals(pager.adapter!!.itemCount - 1, pager.currentItem)
        println("CROSSELL " + driver.texts())
        assertTrue(driver.texts().toString(), "Speciale freschi" in driver.texts())
    }

    @Test
    fun d_aPageChosenInThePreviewOpensInTheViewer() {
        openFlyer()
        driver.perform("tap:Pages")
        val grid = driver.activity.findViewById<RecyclerView>(R.id.flyer_preview_grid)!!
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        driver.perform("wait")
        assertTrue(driver.texts().toString(), "3 / 4" in driver.texts())
    }

    @Test
    fun e_theScissorsOpenTheCutOutOfThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        openFlyer()
        driver.perform("tap:#action_viewer_tab_clipping")
        assertEquals(CutOutActivity::class.java, driver.activity.javaClass)
        assertFalse(driver.activity.isFinishing)
    }
}
