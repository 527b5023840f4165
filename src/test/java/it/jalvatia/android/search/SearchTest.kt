/*
 * Drives the search screen through AppDriver against the BackendStandIn class rule: autocomplete
 * suggestions, recent searches, a category's results, the favourite icon, the filters screen and
 * the error state. Each test begins on the home reached in @Before, opens search by its link and
 * ends the process in @After. The helpers type a query or tap steps, wait for the app to settle
 * and return the texts on screen, which the assertions read.
 */
package it.jalvatia.android.search

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.search.activity.filters.SearchFiltersActivity
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsActivity
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.GetAllFavoriteGibsByListOfFlyerGibsIdUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Search as an onboarded user in Italy (default position Rome) uses it, against the backend
 * stand-in's data and the remote config values of the runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            // Set once when the class loads, so remote config serves the values file of the
            // backend rule to every test of the class.
            System.setProperty("remoteconfig.file", backend.remoteConfigValues().path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @Before
    fun onboard() = driver.toHome()

    @After
    fun endProcess() = driver.endProcess()

    private fun openSearch() = driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/_screens/search")))

    /**
     * Types into the search field by its id, waits, then returns every text shown; an empty text
     * brings up the recent searches.
     */
    private fun search(text: String): List<String> {
        driver.perform("type:#search_edit_text=$text")
        driver.perform("wait")
        return driver.texts()
    }

    private fun steps(vararg steps: String) = steps.forEach(driver::perform)

    /**
     * The "Past" query suggests "Pasta", and tapping that suggestion gives the category's results.
     */
    private fun pastaResults(): List<String> {
        search("Past")
        steps("tap:Pasta", "wait")
        return driver.texts()
    }

    /** Opens the filters screen of the results; its list is laid out again once the results' retailers are in. */
    private fun openFilters(): RecyclerView {
        driver.perform("tap:#filters_button")
        driver.perform("wait")
        // Scrolling to the top and waiting leaves the first rows, the order and the price, laid
        // out before the caller taps or types.
        return driver.activity.requireViewById<RecyclerView>(R.id.search_filters_list).also {
            it.scrollToPosition(0)
            driver.perform("wait")
        }
    }

    @Test
    fun autocompleteListsRetailersBrandsAndProductsAndARecentRetailerOpensIt() {
        openSearch()
        assertTrue(search("Superp").toString(), "SuperPrimo" in driver.texts())
        assertTrue(search("Campo").toString(), "Campo d'Oro" in driver.texts())
        assertTrue(search("Past").toString(), "Pasta" in driver.texts())

        search("Superp")
        driver.perform("tap:SuperPrimo")
        assertEquals(RetailerDetailsActivity::class.java, driver.activity.javaClass)
        driver.perform("back")
        // Back from the retailer's page, an empty query lists the recent searches, where
        // SuperPrimo opens the same screen again.
        assertTrue(search("").toString(), "Recent searches" in driver.texts())
        driver.perform("tap:SuperPrimo")
        assertEquals(RetailerDetailsActivity::class.java, driver.activity.javaClass)
    }

    @Test
    fun aCategorysResultsShowTheirRetailersAndTheFavouriteSavesToTheShoppingList() {
        openSearch()
        val results = pastaResults()
        assertTrue(results.toString(), results.containsAll(listOf("Pasta di semola 500 g", "SuperPrimo", "Pasta integrale 500 g", "Mercato Verde")))

        // Only the first favourite icon is tapped; of the two products read back, only g1001a is
        // saved.
        steps("tap:#favorite_icon", "wait")
        // The use case returns a flow; first() blocks the test thread until its current value
        // arrives.
        val saved = runBlocking { GetAllFavoriteGibsByListOfFlyerGibsIdUseCase()(listOf("g1001a", "g1004a")).first() }
        assertEquals(listOf("g1001a"), saved.map { it.flyerGibId })
    }

    @Test
    fun theFiltersNarrowTheResultsByRetailerAndByPriceRangeAndRefuseAWrongRange() {
        openSearch()
        // The pasta results show SuperPrimo twice, the count the retailer filter must lower.
        assertEquals(2, pastaResults().count { it == "SuperPrimo" })

        // The retailers and brands of the results, below the order and the price.
        val list = openFilters()
        // The retailer and brand rows sit at the end of the list, so it is scrolled there to read
        // them and back to the top before tapping.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.perform("wait")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("SuperPrimo", "Campo d'Oro", "Valle Serena")))
        list.scrollToPosition(0)
        steps("tap:Mercato Verde", "tap:#search_filters_apply", "wait")
        // The category's sponsored product stays above the results.
        val byRetailer = driver.texts()
        assertTrue(byRetailer.toString(), "Filters (1)" in byRetailer && "Pasta integrale 500 g" in byRetailer)
        assertEquals(byRetailer.toString(), 1, byRetailer.count { it == "SuperPrimo" })

        openFilters()
        // Reset first drops the retailer filter; a minimum of 2 above a maximum of 1 is refused,
        // so apply leaves the filters screen open.
        steps("tap:#search_filters_reset", "type:#min_price=2", "type:#max_price=1", "tap:#search_filters_apply")
        assertEquals(SearchFiltersActivity::class.java, driver.activity.javaClass)
        // With the range 0.5 to 0.9, Pasta integrale 500 g goes, while both SuperPrimo rows come
        // back because the reset removed the retailer filter.
        steps("type:#min_price=0.5", "type:#max_price=0.9", "tap:#search_filters_apply", "wait")
        val byPrice = driver.texts()
        assertFalse(byPrice.toString(), "Pasta integrale 500 g" in byPrice)
        assertEquals(byPrice.toString(), 2, byPrice.count { it == "SuperPrimo" })
    }

    @Test
    fun aStringWithNoMatchShowsNoResults() {
        openSearch()
        assertTrue(search("zzzz").toString(), "No results for \"zzzz\"" in driver.texts())
        // a bracket is searched as typed, not read as a pattern
        assertTrue(search("(Past").toString(), "No results for \"(Past\"" in driver.texts())
    }

    @Test
    fun withTheBackendStoppedSearchShowsItsErrorState() {
        openSearch()
        // Stopped after the screen is open, so the failure hits the query rather than the screen's
        // opening.
        backend.stop()
        try {
            search("Past")
            assertTrue(driver.texts().toString(), "Something went wrong" in driver.texts())
            // Once the error shows, the loading indicator must be hidden rather than left over it.
            assertFalse(driver.activity.requireViewById<View>(R.id.search_loading_results).isShown)
        } finally {
            // Restarting in finally brings the shared backend back even when an assertion fails.
            backend.restart()
        }
    }
}
