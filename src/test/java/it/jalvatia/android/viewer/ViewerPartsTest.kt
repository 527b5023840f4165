package it.jalvatia.android.viewer

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.shoppinglist.CutOutActivity
import it.jalvatia.android.ui.viewer.page.view.FlyerViewTouch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Inside the flyer viewer, as a user goes (backend stand-in: "Offerte della settimana" has 4 pages,
 * an insert after page 3 and its gib "Pasta di semola 500 g", 0,79, in the first cell of page 1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerPartsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @After
    fun endProcess() = driver.endProcess()

    private fun openFlyer() {
        driver.toHome()
        // At most 10 waits of about a second each; repeat cannot stop early, so once the title
        // shows the remaining rounds do nothing.
        repeat(10) { if ("Offerte della settimana" !in driver.texts()) driver.perform("wait") }
        driver.perform("tap:Offerte della settimana")
        // The page picture comes from the backend.
        repeat(20) { if (page().drawable == null) driver.perform("wait") }
    }

    /**
     * The pager keeps neighbouring pages' views alive, so the current page is the one with an area
     * on screen; first throws if none is in sight.
     */
    private fun page(): FlyerViewTouch = driver.activity.window.decorView.let { root ->
        driver.views(root).filterIsInstance<FlyerViewTouch>().first { it.getGlobalVisibleRect(Rect()) }
    }

    /**
     * The !! makes a layout without the sheet fail at once.
     */
    private fun sheet(): View = driver.activity.findViewById<View>(R.id.sheet_product_detail_layout)!!

    /** The texts drawn in the product sheet: in sight and not faded out. */
    private fun sheetTexts(): List<String> {
        // Waits up to 10 rounds for the sheet to come into sight before reading it.
        repeat(10) { if (!sheet().getGlobalVisibleRect(Rect())) driver.perform("wait") }
        // A text under an ancestor faded to alpha 0 is laid out and shown yet not seen, so every
        // view from the text up to the root must have alpha above 0.
        return driver.views(sheet()).filter { view ->
            view is TextView && view.isShown && view.getGlobalVisibleRect(Rect()) &&
                generateSequence<View>(view) { it.parent as? View }.all { it.alpha > 0f }
        }.map { (it as TextView).text.toString() }
    }

    @Test
    fun aProductTappedOnAPageOrInTheListOpensItsDetailsSheet() {
        openFlyer()
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())
        driver.perform("swipe:left")
        assertTrue(driver.texts().toString(), "2 / 4" in driver.texts())
        driver.perform("swipe:right")
        assertTrue(driver.texts().toString(), "1 / 4" in driver.texts())

        // 90,60 px from the page image's top-left falls in the first cell of page 1, where the gib
        // sits.
        driver.perform("tapat:#fragment_page_image@90,60")
        val texts = sheetTexts()
        assertTrue(texts.toString(), "Pasta di semola 500 g" in texts && "0,79" in texts)
        driver.perform("back")
        // After back the sheet has no area left on screen.
        assertFalse(sheet().getGlobalVisibleRect(Rect()))

        // The Products tab lists the flyer's products; tapping one by its name opens the same
        // sheet.
        driver.perform("tap:Products")
        driver.perform("tap:Pasta di semola 500 g")
        assertTrue("Pasta di semola 500 g" in sheetTexts())
    }

    @Test
    fun aProductSavedFromItsSheetShowsOnTheViewersShoppingListTab() {
        openFlyer()
        // Back closes the sheet after Save, which makes the viewer's Shopping list tab reachable
        // again.
        listOf("tapat:#fragment_page_image@90,60", "tap:Save", "back", "tap:Shopping list").forEach(driver::perform)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("From this flyer", "Pasta di semola 500 g", "0,79", "1,10", "See the whole list")))
    }

    @Test
    fun pastTheLastPageTheCrossSellGridShowsAndTheScissorsCutOutThePage() {
        openFlyer()
        // The page asks to read the storage first.
        listOf("tap:#action_viewer_tab_clipping", "permission:allow").forEach(driver::perform)
        assertEquals(CutOutActivity::class.java, driver.activity.javaClass)
        // Back closes the cut-out screen and returns to the viewer.
        driver.perform("back")
        // From page 1 the swipes go to 2, then 3, then the insert, then 4, then the cross-sell
        // page: five in all.
        repeat(5) { driver.perform("swipe:left") }
        assertTrue(driver.texts().toString(), "Related flyers" in driver.texts())
        // Back from the cross-sell page returns to the last page.
        driver.perform("back")
        assertTrue(driver.texts().toString(), "4 / 4" in driver.texts())
    }
}
