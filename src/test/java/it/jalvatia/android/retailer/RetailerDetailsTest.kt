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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * and stores tabs, the map screen and a store's details, as a user reaches them by links once
 * onboarded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RetailerDetailsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        /** The app's data (database, networking) lasts across the tests, as across starts of one installation. */
        private var onboarded = false
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @Before
    fun onboard() {
        if (onboarded) return
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        listOf("tap:Continue", "tap:Accept all", "tap:OK").forEach(driver::perform)
        onboarded = true
    }

    private fun openLink(path: String) = driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))

    private fun texts() = driver.texts().toString()

    @Test
    fun aRetailersLinkShowsItsOffersOnceThenItsStoresAndAStoresDetails() {
        // Loaded at start: the retailers with a store around Rome, with their site and logo.
        val retailers = RetailersRepository.get().getRetailers()
        assertEquals(listOf(11, 12), retailers.map { it.id }.sorted())
        assertEquals("${backend.baseUrl}sites/superprimo" to "superprimo", retailers.first { it.id == 11 }.run { url to logoId })

        openLink("_screens/retailer_details/11")
        assertEquals(RetailerDetailsActivity::class.java, driver.activity.javaClass)
        // The easy-buy flyer comes back in the plain list too: it is shown once, in its section.
        println("OFFERS " + texts())
        assertEquals(texts(), 1, driver.texts().count { it == "Sottocosto" })

        driver.perform("tap:Stores")
        assertTrue(texts(), driver.texts().containsAll(listOf("Via Cola di Rienzo 40", "Your position")))
        driver.perform("tap:Via Cola di Rienzo 40")
        val details = driver.texts()
        assertTrue(texts(), details.containsAll(listOf("Via Cola di Rienzo 40, Roma", "+39 06 0000002", "Offerte della settimana")))
        assertTrue(texts(), "Open now" in details || "Closed now" in details)
    }

    @Test
    fun theMapReloadsItsStoresOnlyAfterAPanOfMoreThan1500Metres() {
        openLink("_screens/map")
        assertEquals(MapActivity::class.java, driver.activity.javaClass)
        val map = views(driver.activity.window.decorView).filterIsInstance<MapView>().single()
        assertTrue(texts(), driver.texts().containsAll(listOf("Via Cola di Rienzo 40", "Viale Trastevere 80")))
        val markers = markerViews(map)

        // The map fits the two stores of Rome (2.6 km apart) in its height: a tenth of it is < 1500 m.
        drag(map, map.height * 0.1f)
        assertEquals(markers, markerViews(map))
        drag(map, map.height * 0.8f)
        assertTrue(markerViews(map).none { it in markers })
        assertTrue(texts(), driver.texts().contains("Via Cola di Rienzo 40"))
    }

    @Test
    fun aRetailerIdTheBackendLacksGivesTheAppsMessage() {
        openLink("_screens/retailer_details/99999")
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun markerViews(map: MapView) = (0 until map.childCount).map { map.getChildAt(it) }

    /** A finger drags the map down by [distance] px from near its top. */
    private fun drag(map: MapView, distance: Float) {
        val x = map.width / 2f
        val y = map.height * 0.05f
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
