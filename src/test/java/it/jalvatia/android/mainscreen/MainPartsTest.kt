package it.jalvatia.android.mainscreen

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.preferredretailers.wrap.WrapPreferredRetailersActivity
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.AddProductToShoppingListUseCase
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductParams
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.runBlocking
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
import java.util.Date

/**
 * The shopping list's retailer names, the web flyer's heart and the favourites tab, through the app
 * from its launcher against the backend stand-in. The app's state lasts across the tests, so they
 * run in order: the retailer the heart adds is the one the favourites tab then removes.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainPartsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)
    private val DAY = 24 * 3600 * 1000L

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(id: Int) = driver.roots().flatMap { views(it) }.filter { it.id == id && it.isShown }

    @Test
    fun a_aSavedProductShowsUnderItsRetailersNameInTheShoppingList() {
        driver.toHome()
        runBlocking {
            AddProductToShoppingListUseCase()(ToggleProductParams(12, "g1004a", 1004, "Offerte", Date(), Date(System.currentTimeMillis() + DAY)))
        }
        driver.perform("tap:Shopping list")
        val texts = driver.texts()
        assertTrue(texts.toString(), "Mercato Verde" in texts)
    }

    @Test
    fun b_theWebFlyersHeartAddsItsRetailerAndTheSnackbarOpensTheWrapScreen() {
        driver.toHome()
        val flyer = runBlocking { ApiOrchestratorProvider.apiOrchestration.flyerServiceDao.getFlyer(1009).getOrThrow().toFlyer() }
        ViewerRouterImpl(driver.activity).openFlyer(driver.activity, flyer, HighlightIdf)
        driver.perform("wait")
        assertEquals(FlyerWebViewActivity::class.java, driver.activity.javaClass)
        driver.perform("tap:#action_preferred_retailer")
        assertTrue(driver.texts().toString(), "Mercato Verde added to your favourite retailers" in driver.texts())
        driver.perform("tap:See all")
        assertEquals(WrapPreferredRetailersActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), "Mercato Verde" in driver.texts())
    }
}
