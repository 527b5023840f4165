package it.jalvatia.android.mainscreen

import android.Manifest
import android.app.Application
import android.graphics.Paint
import android.os.Looper
import android.widget.TextView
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
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Date

/**
 * The shopping list's retailer names, the web flyer's heart and the favourites tab, through the app
 * from its launcher against the backend stand-in, with the remote config values of runs and the
 * onboarding's retailers step switched on. Each test starts as a new install.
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
            // System properties belong to the whole JVM. MainSessionTest sets the same property to
            // its own file, so whichever init ran last decides the values in force.
            System.setProperty("remoteconfig.file", file.path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, one day.
     */
    private val DAY = 24 * 3600 * 1000L

    /**
     * Searches the views of every window root, so dialogs and snackbars are included, and keeps
     * only the views with this id that are actually on screen.
     */
    private fun shown(id: Int) = driver.roots().flatMap { driver.views(it) }.filter { it.id == id && it.isShown }

    /** Lays out and draws the screen as a run's screenshot does, so that lists compose their items. */
    private fun frames() {
        // Moving the main looper's clock on by 500 ms lets delayed work run. The idle after draw()
        // runs whatever drawing posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.draw()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new user through onboarding to the home, choosing these retailers at its retailers step. */
    private fun toHomeChoosing(vararg retailers: String) {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // "wait" gives the next step time to load. frames() then composes the retailers list, and
        // both retailers must be listed before any of them is tapped.
        listOf("tap:Continue", "tap:Accept all", "wait").forEach(driver::perform)
        frames()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("SuperPrimo", "Mercato Verde")))
        // Each name is tapped once. With no arguments no retailer is chosen, and Continue moves
        // on.
        retailers.forEach { driver.perform("tap:$it") }
        driver.perform("tap:Continue")
        // The OK dialog is dismissed only if it appears.
        if ("OK" in driver.texts()) driver.perform("tap:OK")
    }

    @After
    fun endProcess() = driver.endProcess()

    @Test
    fun a_aSavedProductShowsUnderItsRetailersNameInTheShoppingList() {
        toHomeChoosing()
        runBlocking {
            // The product is saved through the use case directly, not through the UI, with a
            // validity that ends one day from now. The list must then show Mercato Verde as the
            // retailer's name.
            AddProductToShoppingListUseCase()(ToggleProductParams(12, "g1004a", 1004, "Offerte", Date(), Date(System.currentTimeMillis() + DAY)))
        }
        driver.perform("tap:Shopping list")
        val texts = driver.texts()
        assertTrue(texts.toString(), "Mercato Verde" in texts)
    }

    @Test
    fun b_theWebFlyersHeartAddsItsRetailerAndTheSnackbarOpensTheWrapScreen() {
        toHomeChoosing()
        val flyer = runBlocking { ApiOrchestratorProvider.apiOrchestration.flyerServiceDao.getFlyer(1009).getOrThrow().toFlyer() }
        ViewerRouterImpl(driver.activity).openFlyer(driver.activity, flyer, HighlightIdf)
        driver.perform("wait")
        assertEquals(FlyerWebViewActivity::class.java, driver.activity.javaClass)
        // The heart in the web flyer's toolbar. The snackbar's "See all" must then open the wrap
        // screen, which lists the added retailer.
        driver.perform("tap:#action_preferred_retailer")
        assertTrue(driver.texts().toString(), "Mercato Verde added to your favourite retailers" in driver.texts())
        driver.perform("tap:See all")
        assertEquals(WrapPreferredRetailersActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), "Mercato Verde" in driver.texts())
    }

    @Test
    fun c_theRetailersChosenInOnboardingAreTheFavouritesWithTheirCoversAndRemovingOneAsksFirst() {
        toHomeChoosing("SuperPrimo", "Mercato Verde")
        driver.perform("tap:Favourites")
        frames()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("SuperPrimo", "Offerte della settimana", "Sottocosto")))
        // Counts only the covers on screen, so it depends on frames() having composed the
        // favourites list. Three covers are expected for the two chosen retailers.
        assertEquals(3, shown(R.id.item_preferred_flyer_cover).size)
        // the heart asks; cancelled, the retailer stays
        driver.perform("tap:#header_heart_icon")
        assertTrue(driver.texts().toString(), "Remove SuperPrimo from your favourite retailers?" in driver.texts())
        listOf("tap:Cancel", "wait").forEach(driver::perform)
        assertTrue(driver.texts().toString(), "SuperPrimo" in driver.texts())
        // This time the dialog is confirmed. After the wait and the frames, only Mercato Verde's
        // flyers are expected to remain.
        listOf("tap:#header_heart_icon", "tap:Remove", "wait").forEach(driver::perform)
        frames()
        assertFalse(driver.texts().toString(), "SuperPrimo" in driver.texts())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Mercato Verde", "Frutta e verdura", "Spesa online")))
    }

    @Test
    fun d_thePositionBannerAsksForTheLocationThenForItInTheBackground() {
        toHomeChoosing()
        // The first tap must ask for fine location. Once that is allowed, a second tap on the same
        // banner must ask for background location.
        driver.perform("tap:Share position")
        assertTrue(shadowOf(driver.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        listOf("permission:allow", "tap:Share position").forEach(driver::perform)
        assertTrue(shadowOf(driver.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }

    @Test
    fun e_otherProductsTypedAndDoneStayInTheListWithTheirCheckAndQuantity() {
        toHomeChoosing()
        // Typing and pressing enter twice adds Latte and Pane. The check box and "+" act on the
        // first item. Leaving for Home and returning checks that the items, the check and the
        // quantity survive a change of tab.
        listOf(
            "tap:Shopping list", "type:#edit_name=Latte", "enter:#edit_name", "type:#edit_name=Pane", "enter:#edit_name",
            "tap:#checkbox_generic", "tap:+", "tap:Home", "tap:Shopping list",
        ).forEach(driver::perform)
        val names = shown(R.id.edit_name).map { it as TextView }
        // Only the first two shown name fields are compared, in list order.
        assertEquals(listOf("Latte", "Pane"), names.map { it.text.toString() }.take(2))
        // A checked item is drawn with its name struck through.
        assertTrue(names[0].paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(driver.texts().toString(), "2" in driver.texts())
    }

    @Test
    fun f_theOnboardingsShopSearchFindsAShopByNameAndItsTickMakesItAFavourite() {
        // Starts without toHomeChoosing, so the retailers step is reached through its search field
        // instead.
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        listOf("tap:Continue", "tap:Accept all", "wait", "tap:Search for a shop", "type:Search for a shop=Merc", "wait").forEach(driver::perform)
        frames()
        // The query "Merc" must keep Mercato Verde and leave out SuperPrimo.
        assertTrue(driver.texts().toString(), "Mercato Verde" in driver.texts() && "SuperPrimo" !in driver.texts())
        // The tap ticks the shop and "back" leaves the search. The ticked shop must then be among
        // the favourites.
        listOf("tap:Mercato Verde", "back", "tap:Continue", "tap:OK", "tap:Favourites", "wait").forEach(driver::perform)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Mercato Verde", "Frutta e verdura")))
    }
}
