package it.jalvatia.android.search

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.melretec.location.position.PositionCore
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Search and the location settings as an onboarded user in Italy (default position Rome) uses them,
 * against the backend stand-in's data and the remote config values of the runs.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            System.setProperty("remoteconfig.file", backend.remoteConfigValues().path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @Before
    fun onboard() {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        listOf("tap:Continue", "tap:Accept all", "tap:OK").forEach(driver::perform)
    }

    private fun open(path: String) = driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))

    private fun search(text: String): List<String> {
        driver.perform("type:#search_edit_text=$text")
        driver.perform("wait")
        return driver.texts()
    }

    @Test
    fun autocompleteThenACategorysResultsNarrowedByTheFilters() {
        open("_screens/search")
        assertTrue(search("Superp").toString(), "SuperPrimo" in driver.texts())
        assertTrue(search("Campo").toString(), "Campo d'Oro" in driver.texts())
        assertTrue(search("Pasta").toString(), "Pasta" in driver.texts())
        assertTrue(search("zzzz").toString(), "No results for \"zzzz\"" in driver.texts())

        search("Pasta")
        driver.perform("tap:Pasta")
        val results = driver.texts()
        assertTrue(results.toString(), results.containsAll(listOf("Pasta di semola 500 g", "SuperPrimo", "Pasta integrale 500 g", "Mercato Verde")))

        driver.perform("tap:Filters")
        driver.perform("tap:Mercato Verde")
        driver.perform("tap:Apply")
        assertEquals("SearchActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().toString(), "Pasta integrale 500 g" in driver.texts())
        assertFalse(driver.texts().toString(), "Pasta di semola 500 g" in driver.texts())

        driver.perform("tap:Filters")
        driver.perform("tap:Mercato Verde")
        driver.perform("type:#max_price=0.8")
        driver.perform("tap:Apply")
        assertTrue(driver.texts().toString(), "Pasta di semola 500 g" in driver.texts())
        assertFalse(driver.texts().toString(), "Pasta integrale 500 g" in driver.texts())
    }

    @Test
    fun withTheBackendDownTheSearchShowsItsErrorState() {
        open("_screens/search")
        backend.stop()
        try {
            assertTrue(search("Pasta").toString(), "Something went wrong" in driver.texts())
        } finally {
            backend.restart()
        }
    }

    @Test
    fun aPlaceChosenByTypingACityBecomesThePositionAndTheHomeReloadsAroundIt() {
        assertFalse("Tecnologia per tutti" in driver.texts())
        open("_screens/location")
        driver.perform("type:#location_filter_query=Mil")
        driver.perform("wait")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Milano, MI, Lombardia", "Milazzo, ME, Sicilia")))

        driver.perform("tap:Milano, MI, Lombardia")
        driver.perform("wait")
        assertEquals("Milano", PositionCore.getCurrentIdcLocation().featureName)
        assertEquals("MainActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().toString(), "Tecnologia per tutti" in driver.texts())
    }
}
