package it.jalvatia.android.viewer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import it.jalvatia.android.R
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.ui.mainscreen.MainActivity
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The viewer's load against the backend stand-in: from the home, from its deep link, and its
 * error and expired states.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerLoadTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            // The share link's form comes from remote config.
            System.setProperty("remoteconfig.file", backend.remoteConfigValues().path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A new instance per test, so each test's driver binds Compose's dispatcher to that test's
     * Choreographer.
     */
    private val driver = AppDriver(app)

    @After
    fun endProcess() = driver.endProcess()

    /** A new user's link: the splash asks the country and the consent first. */
    private fun openLink(link: String) {
        // setPackage restricts resolution to the app, so the link opens the app's own screen for
        // it rather than a browser.
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        // Both taps always run, so the link must land on the onboarding; on a returning user's
        // link the first tap fails with nothing on screen reading Continue.
        listOf("tap:Continue", "tap:Accept all").forEach(driver::perform)
    }

    /** Adds a flyer of retailer 11 to the stand-in, as the backend would publish it. */
    private fun publishFlyer(id: Int, endDate: String) {
        val connection = URL("${backend.baseUrl}it/flyers.json?key=test").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Basic dGVzdDp0ZXN0")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            // end_date goes into the JSON exactly as given, in the same {today±n} form as the
            // other dates; pages 2 is what the viewer later shows as "1 / 2".
            it.write(
                """{"id": $id, "retailer_id": 11, "title": "Volantino $id", "start_date": "{today-9}", "end_date": "$endDate",
                   "publish_at": "{today-9}", "type": "flyer", "is_visible": 1, "is_active": 1, "pages": 2}""".toByteArray()
            )
        }
        // Reading responseCode completes the request; any answer other than 201 fails the test
        // here, before the app is driven.
        assertEquals(201, connection.responseCode)
    }

    @Test
    fun a_homeFlyerOpensTheViewerOnPage1SharesItsLinkAndBackReturnsHome() {
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Unlike toHome, these four taps are not conditional, so they assume a new install that
        // passes the onboarding and the OK prompt before the flyer tile.
        listOf("tap:Continue", "tap:Accept all", "tap:OK", "tap:Offerte della settimana").forEach(driver::perform)
        assertEquals(LandingFlyerActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Offerte della settimana", "1 / 4")))

        // The share item is clicked on the activity directly, not through perform, so no settle
        // runs afterwards; settle would take the started chooser off nextStartedActivity.
        shadowOf(driver.activity).clickMenuItem(R.id.action_viewer_tab_share)
        // Idling the main looper runs the work the click posted, which starts the chooser.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link names flyer 1001 and page 1, the page on screen when share was pressed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/viewer/1001/1"))

        // Back leaves the viewer for the screen that opened it.
        driver.perform("back")
        // perform's settle drops the finished viewer and resumes the main screen beneath it.
        assertEquals(MainActivity::class.java, driver.activity.javaClass)
    }

    @Test
    fun b_deepLinkOpensTheViewerOnItsPage() {
        // Page 3 of flyer 1001 opens directly and shows as "3 / 4".
        openLink("https://www.jalvatia.it/viewer/1001/3")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Offerte della settimana", "3 / 4")))
        // A page past the flyer's last opens it on its first page.
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalvatia.it/viewer/1001/9")).setPackage(app.packageName))
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Offerte della settimana", "1 / 4")))
    }

    @Test
    fun c_unknownFlyerShowsTheErrorStateAndRetryLoadsItOnceItExists() {
        openLink("https://www.jalvatia.it/viewer/9901/1")
        assertTrue(driver.texts().toString(), "Something went wrong" in driver.texts())
        publishFlyer(9901, "{today+5}")
        // Try again loads the flyer again without reopening the screen; the title and "1 / 2" come
        // from what publishFlyer posted.
        driver.perform("tap:Try again")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Volantino 9901", "1 / 2")))
    }

    @Test
    fun d_expiredFlyerShowsTheExpiredState() {
        // Published before the link opens, with an end date one day back, so the viewer finds it
        // already ended.
        publishFlyer(9902, "{today-1}")
        openLink("https://www.jalvatia.it/viewer/9902/1")
        assertTrue(driver.texts().toString(), "This flyer has expired" in driver.texts())
    }
}
