package it.jalvatia.android.retailer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import it.jalvatia.android.R
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.map.MapActivity
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsActivity
import it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * and stores tabs, the map screen and a store's details, opened by links.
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

    /**
     * The user starts the app (a new installation through the splash's country and consent steps,
     * then the host's "no Google Play services" dialog), then opens the link.
     */
    private fun openLink(path: String) {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        listOf("Continue", "Accept all", "OK").forEach { if (it in driver.texts()) driver.perform("tap:$it") }
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))
    }

    private fun texts() = driver.texts().toString()

    /**
     * One app session for the three links: the position the app sets at its start is static state
     * that a second session under Robolectric doesn't set again.
     */
    @Test
    fun retailerDetailsTheMapAndStoreDetailsOpenByLinks() {
        openLink("_screens/retailer_details/11")
        // Loaded at start: the retailers with a store around Rome, with their site and logo.
        val retailers = RetailersRepository.get().getRetailers()
        assertEquals(listOf(11, 12), retailers.map { it.id }.sorted())
        assertEquals("${backend.baseUrl}sites/superprimo" to "superprimo", retailers.first { it.id == 11 }.run { url to logoId })

        assertEquals(RetailerDetailsActivity::class.java, driver.activity.javaClass)
        val offersTab = (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<RetailerInfoFragment>().single()
        val offers = driver.views(offersTab.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        // Site button, flyers and the retailer's shopping playlist; the easy-buy flyer comes back in the
        // plain list too: it is shown once, in its section.
        assertTrue(offers.toString(), offers.containsAll(listOf("Visit the website", "Offerte della settimana", "Pasta in offerta", "Pasta di semola 500 g")))
        assertEquals(offers.toString(), 1, offers.count { it == "Ordina online" })

        // The shopping list tab, left for the offers (which drops its view) and opened again, fills its new view.
        listOf("tap:Shopping list", "tap:Offers", "tap:Shopping list").forEach(driver::perform)
        val listTab = (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ShoppingListByRetailerFragment>().single()
        assertNotNull(listTab.requireView().findViewById<RecyclerView>(R.id.shopping_list_by_retailer_recycler)!!.adapter)

        driver.perform("tap:Stores")
        driver.perform("tap:Via Cola di Rienzo 40")
        assertTrue(texts(), driver.texts().containsAll(listOf("Your position", "Via Cola di Rienzo 40, Roma")))

        // The map: the stores around the position; a pan of more than 1500 m reloads them; a marker opens its store.
        openLink("_screens/map")
        assertEquals(MapActivity::class.java, driver.activity.javaClass)
        val map = driver.views(driver.activity.window.decorView).filterIsInstance<MapView>().single()
        // The list of the stores around the position and their markers (those the camera keeps in sight).
        assertTrue(texts(), driver.texts().containsAll(listOf("Via Cola di Rienzo 40 - Roma", "Viale Trastevere 80 - Roma", "Viale Trastevere 80")))

        // The camera fits the two stores (2.6 km apart, north to south) in the map's height: a tenth
        // of it is less than 1500 m, eight tenths more.
        val markers = markerViews(map)
        drag(map, map.height * 0.1f)
        assertEquals(markers, markerViews(map))
        drag(map, map.height * 0.8f)
        assertTrue(markerViews(map).none { it in markers })

        driver.perform("tap:Viale Trastevere 80")
        // The user pulls the sheet up: the store's contacts, opening hours and flyers show.
        driver.perform("swipe:up")
        val details = driver.texts()
        assertTrue(texts(), details.containsAll(listOf("Viale Trastevere 80, Roma", "+39 06 0000003", "All Mercato Verde offers", "Ends in 3 days")))
        assertTrue(texts(), "Open now" in details || "Closed now" in details)

        // A retailer id the backend lacks.
        openLink("_screens/retailer_details/99999")
        assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast())
    }

    private fun markerViews(map: MapView) = (0 until map.childCount).map { map.getChildAt(it) }

    /** A finger drags the map down by [distance] px. */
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
