package it.jalvatia.android.location

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.mainscreen.MainActivity
import it.jalvatia.android.ui.search.locationfilter.ui.LocationFilterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The location screen ("Your position") as a new user in Italy (default position Rome) uses it,
 * against the backend stand-in's places and flyers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @After
    fun endProcess() = driver.endProcess()

    /**
     * Lets time pass and the screen be drawn: Compose lays a new state out (and updates what it
     * tells of the screen) when it is drawn, as StartApp's screenshots do.
     */
    private fun waitForFrames() {
        driver.perform("wait")
        driver.draw()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun typingACityListsItsPlacesAndChoosingOneShowsTheFlyersAroundIt() {
        driver.toHome()
        assertTrue(driver.texts().toString(), "Mercato Verde" in driver.texts())
        listOf("opendrawer", "tap:Your position").forEach(driver::perform)
        assertEquals(LocationFilterActivity::class.java, driver.activity.javaClass)

        driver.perform("type:#location_filter_query=Mil")
        waitForFrames()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Milano, MI, Lombardia", "Milazzo, ME, Sicilia")))

        driver.perform("tap:Milano, MI, Lombardia")
        waitForFrames()
        assertEquals(MainActivity::class.java, driver.activity.javaClass)
        // The flyers and stores around Milan; Rome's retailer is gone.
        assertTrue(driver.texts().toString(), "Elettromondo" in driver.texts())
        assertFalse(driver.texts().toString(), "Mercato Verde" in driver.texts())
    }

    @Test
    fun theSettingsLocationLinkOpensTheSameScreen() {
        driver.toHome()
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/settings/location")))
        assertEquals(LocationFilterActivity::class.java, driver.activity.javaClass)
    }
}
