package it.jalvatia.android.deeplinks

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.ui.base.activity.web.BaseWebViewActivity
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The links of DeepLinkController as a user opens them from outside the app once onboarded (Italy,
 * the backend stand-in's data), and pushes from their arrival to their tap (with a link, and through the launcher).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    /** A new user onboards. */
    @Before
    fun onboard() = driver.toHome()

    @After
    fun endProcess() = driver.endProcess()

    private fun openLink(path: String): String {
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://jalvatia.it/$path")))
        return driver.activity.javaClass.simpleName
    }

    @Test
    fun eachLinkOpensItsScreen() {
        // Some screens are reached by more than one link: both the stores of a category and the
        // map open MapActivity, and both retailer and store details open RetailerDetailsActivity.
        // The memo link is expected to stay on MainActivity.
        val screens = mapOf(
            "viewer/1001" to "LandingFlyerActivity",
            "_screens/categories/1" to "FlyersCategoryActivity",
            "_screens/categories/1/stores" to "MapActivity",
            "_screens/location" to "LocationFilterActivity",
            "_screens/map" to "MapActivity",
            "_screens/alertsettings" to "PushSettingsActivity",
            "_screens/gibsgroup/501" to "FlyerGibsActivity",
            "_screens/retailer_details/11" to "RetailerDetailsActivity",
            "_screens/store_details/111" to "RetailerDetailsActivity",
            "_screens/search" to "SearchActivity",
            "_screens/memo" to "MainActivity",
        )
        // The path is passed as the assertion message, so a failure names the link that went
        // elsewhere.
        screens.forEach { (path, screen) -> assertEquals(path, screen, openLink(path)) }
        // Saving a product from a link tells so.
        openLink("_actions/contentmemo/g1001a")
        // getTextOfLatestToast returns the most recent toast of the whole run. The check is
        // therefore only meaningful right after the link that raised it.
        assertEquals("Added to your shopping list", ShadowToast.getTextOfLatestToast())
        // The web view gets the page as the link gave it, decoded once.
        openLink("_screens/webview?url=https%3A%2F%2Fjalvatia.it%2Finfo%3Fa%3D1%2520b")
        assertEquals("https://jalvatia.it/info?a=1%20b", driver.activity.intent.getStringExtra(BaseWebViewActivity.EXTRA_URL))
    }

    @Test
    fun aLinkThatCantOpenShowsTheAppsMessageAndTheHome() {
        // An unknown path, an id the backend lacks, a link of another country's domain.
        listOf("_screens/nothing", "_screens/retailer_details/99999").forEach { path ->
            assertEquals(path, "MainActivity", openLink(path))
            assertEquals(path, "Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast())
        }
        // The app's own links go straight to the dispatcher, which refuses another country's domain.
        driver.open(Intent(app.getString(R.string.internal_deeplink_action), Uri.parse("https://melmerio.fr/_screens/search")).setPackage(app.packageName))
        assertEquals("MainActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun anEngagePushIsListedAndItsTapOpensItsLinkAndMarksItSeen() {
        // The campaign id 77 is expected to become the id of the notification shown.
        driver.perform("push:engage_campaign_id=77,engage_message=Offerte nuove,engage_deeplink=https://jalvatia.it/_screens/search")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(77))
        val pushDao = DataAccess.db.pushDao()
        // The count is read from the first value of the DAO's Flow for the status NEW and the
        // country "ITA".
        assertEquals(1, runBlocking { pushDao.countNotificationByStatus(PushStatus.NEW, "ITA").first() })
        // Tapping is expected to open the activity of the push's deeplink (search) and to move the
        // same push from NEW to SEEN.
        driver.perform("tapnotification")
        assertEquals("SearchActivity", driver.activity.javaClass.simpleName)
        assertEquals(1, runBlocking { pushDao.countNotificationByStatus(PushStatus.SEEN, "ITA").first() })
    }

    @Test
    fun aPushWithoutLinkOpensTheHomeThroughTheLauncherAndIsSeen() {
        // No engage_deeplink is given, so the tap goes through the launcher to MainActivity, and
        // the push is still counted as SEEN.
        driver.perform("push:engage_campaign_id=78,engage_message=Offerte vicine")
        driver.perform("tapnotification")
        assertEquals("MainActivity", driver.activity.javaClass.simpleName)
        assertEquals(1, runBlocking { DataAccess.db.pushDao().countNotificationByStatus(PushStatus.SEEN, "ITA").first() })
    }

    @Test
    fun aShoppingListPushOfThePushListOpensTheShoppingListTabThroughTheLauncher() {
        runBlocking {
            // The MEMO push is written straight into the database with no notification, so it can
            // only be reached through the drawer's Notifications list.
            DataAccess.db.pushDao().insert(Push(PushType.MEMO, title = "An offer is expiring", extraType = PushExtras.PushExtrasShoppingListItem("1"), countryIso = "ITA"))
        }
        listOf("opendrawer", "tap:Notifications", "tap:An offer is expiring").forEach(driver::perform)
        assertEquals("MainActivity", driver.activity.javaClass.simpleName)
        // The screen's texts serve as the failure message. The text checked belongs to the
        // shopping list tab.
        assertTrue(driver.texts().toString(), "Tap a product in a flyer to save it here" in driver.texts())
    }
}
