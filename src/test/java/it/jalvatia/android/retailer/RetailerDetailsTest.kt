package it.jalvatia.android.retailer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.map.MapActivity
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsActivity
import it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Retailers from the backend stand-in (Italy, default position Rome), the retailer details' offers
 * and stores tabs, the map screen and a store's details, as a new installation opens them by links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp-mdpi")
class RetailerDetailsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    /** A new installation goes through the splash's country and consent steps first, then to the link's screen. */
    private fun openLink(path: String) {
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))
        if (driver.activity is SplashSequentialActivity) listOf("tap:Continue", "tap:Accept all").forEach(driver::perform)
    }

    private fun texts() = driver.texts().toString()

    @Test
    fun aRetailersLinkShowsItsOffersOnceThenItsStoresOnTheMap() {
        openLink("_screens/retailer_details/11")
        // Loaded at start: the retailers with a store around Rome, with their site and logo.
        val retailers = RetailersRepository.get().getRetailers()
        assertEquals(listOf(11, 12), retailers.map { it.id }.sorted())
        assertEquals("${backend.baseUrl}sites/superprimo" to "superprimo", retailers.first { it.id == 11 }.run { url to logoId })

        assertEquals(RetailerDetailsActivity::class.java, driver.activity.javaClass)
        val offers = driver.texts()
        assertTrue(texts(), offers.containsAll(listOf("Visit the website", "Offerte della settimana", "Speciale freschi")))
        assertTrue(texts(), "Pasta di semola 500 g" in offers || "Pasta in offerta" in offers)
        // The easy-buy flyer comes back in the plain list too: it is shown once, in its section.
        assertEquals(texts(), 1, offers.count { it == "Ordina online" })
        assertTrue(texts(), "Sottocosto" !in offers)

        driver.perform("tap:Stores")
        driver.perform("tap:Via Cola di Rienzo 40")
        assertTrue(texts(), driver.texts().containsAll(listOf("Your position", "Via Cola di Rienzo 40, Roma", "+39 06 0000002")))
    }

    @Test
    fun theMapShowsTheStoresAroundReloadsThemAfterAPanOfMoreThan1500MetresAndAMarkerOpensItsStore() {
        openLink("_screens/map")
        assertEquals(MapActivity::class.java, driver.activity.javaClass)
        val map = views(driver.activity.window.decorView).filterIsInstance<MapView>().single()
        assertTrue(texts(), driver.texts().containsAll(listOf("Via Cola di Rienzo 40", "Viale Trastevere 80")))

        // Centred on the position at zoom 12, about 28 m a pixel here: 20 px is < 1500 m, 120 px more.
        driver.perform("tap:#geolocalize")
        val markers = markerViews(map)
        drag(map, 20f)
        assertEquals(markers, markerViews(map))
        drag(map, 120f)
        assertTrue(markerViews(map).none { it in markers })

        driver.perform("tap:Viale Trastevere 80")
        val details = driver.texts()
        assertTrue(texts(), details.containsAll(listOf("Viale Trastevere 80, Roma", "All Mercato Verde offers", "Frutta e verdura")))
        assertTrue(texts(), "Open now" in details || "Closed now" in details)
    }

    @Test
    fun aRetailerIdTheBackendLacksGivesTheAppsMessage() {
        openLink("_screens/retailer_details/99999")
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun markerViews(map: MapView) = (0 until map.childCount).map { map.getChildAt(it) }

    /** A finger drags the map down by [distance] px. */
    private fun drag(map: MapView, distance: Float) {
        val x = map.width / 2f
        val y = map.height * 0.3f
        val down = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) {
                0 -> MotionEvent.ACTION_DOWN
                10 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(down, down + 16L * step, action, x, y + distance * step / 10, 0)
            map.dispatchTouchEvent(event)
            event.recycle()
        }
        driver.perform("wait")
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
