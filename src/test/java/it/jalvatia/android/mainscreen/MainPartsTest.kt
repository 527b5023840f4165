package it.jalvatia.android.mainscreen

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.preferredretailers.wrap.WrapPreferredRetailersActivity
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.AddProductToShoppingListUseCase
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductParams
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import java.io.File
import java.util.Date

/**
 * The shopping list's retailer names, the favourites tab and the web flyer's heart, through the app
 * from its launcher against the backend stand-in; onboarding offers the retailers to follow.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainPartsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            val values = JSONObject(backend.remoteConfigValues().readText()).put("show_onboarding_retailers", true)
            val file = File.createTempFile("remoteconfig", ".json").apply { writeText(values.toString()); deleteOnExit() }
            System.setProperty("remoteconfig.file", file.path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    /** From the launcher to the home: a new user onboards (following the retailers offered). */
    private fun toHome() {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if ("Continue" in driver.texts()) listOf("tap:Continue", "tap:Accept all").forEach(driver::perform)
        ONBOARDING_RETAILER_STEPS.filter { it.substringAfter(':') in driver.texts() }.forEach(driver::perform)
        if ("OK" in driver.texts()) driver.perform("tap:OK")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(id: Int) = driver.roots().flatMap { views(it) }.filter { it.id == id && it.isShown }

    @Test
    fun a_aSavedProductShowsUnderItsRetailersNameInTheShoppingList() {
        toHome()
        runBlocking {
            AddProductToShoppingListUseCase()(ToggleProductParams(12, "g1004a", 1004, "Offerte", Date(), Date(System.currentTimeMillis() + DAY)))
        }
        driver.perform("tap:Shopping list")
        val texts = driver.texts()
        assertTrue(texts.toString(), "Pasta integrale 500 g" in texts)
        assertTrue(texts.toString(), "Mercato Verde" in texts)
    }

    @Test
    fun b_favouritesListTheOnboardingRetailersWithCoversAndRemovingOneAsksFirst() {
        toHome()
        driver.perform("tap:Favourites")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("SuperPrimo", "Mercato Verde")))
        assertTrue(shown(R.id.item_preferred_flyer_cover).any { (it as ImageView).drawable != null })
        val names = shown(R.id.header_retailer_name)
        val hearts = shown(R.id.header_heart_icon)
        val index = names.indexOfFirst { (it as android.widget.TextView).text == "Mercato Verde" }
        hearts[index].performClick()
        driver.perform("wait")
        assertTrue(driver.texts().toString(), "Remove Mercato Verde from your favourite retailers?" in driver.texts())
        driver.perform("tap:Remove")
        driver.perform("wait")
        assertFalse(driver.texts().toString(), "Mercato Verde" in driver.texts())
        assertTrue(driver.texts().toString(), "SuperPrimo" in driver.texts())
    }

    @Test
    fun c_theWebFlyersHeartAddsTheRetailerBackAndTheSnackbarOpensTheWrapScreen() {
        toHome()
        driver.perform("tap:Spesa online")
        assertEquals(FlyerWebViewActivity::class.java, driver.activity.javaClass)
        driver.perform("tap:#action_preferred_retailer")
        assertTrue(driver.texts().toString(), "Mercato Verde added to your favourite retailers" in driver.texts())
        driver.perform("tap:See all")
        assertEquals(WrapPreferredRetailersActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), "Mercato Verde" in driver.texts())
    }

    private val DAY = 24 * 3600 * 1000L
}

/** The onboarding's retailers step, when shown: go on with the retailers it offers. */
private val ONBOARDING_RETAILER_STEPS = listOf("tap:Continue")
