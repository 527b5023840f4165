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
    fun onboard() = driver.toHome()

    private fun open(path: String) = driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))

    private fun search(text: String): List<String> {
        driver.perform("type:#search_edit_text=$text")
        driver.perform("wait")
        return driver.texts()
    }

    @Test
    fun autocompleteThenACategorysResultsWithTheirRetailers() {
        open("_screens/search")
        assertTrue(search("Superp").toString(), "SuperPrimo" in driver.texts())
        assertTrue(search("Campo").toString(), "Campo d'Oro" in driver.texts())
        assertTrue(search("Past").toString(), "Pasta" in driver.texts())
        assertTrue(search("zzzz").toString(), "No results for \"zzzz\"" in driver.texts())

        search("Past")
        driver.perform("tap:Pasta")
        val results = driver.texts()
        assertTrue(results.toString(), results.containsAll(listOf("Pasta di semola 500 g", "SuperPrimo", "Pasta integrale 500 g", "Mercato Verde")))
    }
}
