/*
 * Launches the app as its launcher would and follows one installation across three tests. The
 * first start lands on the splash's country step. A start with the backend down retries and then
 * onboards to the home. A later return needs only the last step. The letter prefixes of the method
 * names fix this order, because each test relies on the process state the one before it left.
 */
package it.jalvatia.android.start

import android.app.Application
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.mainscreen.MainActivity
import it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app from its launcher against the backend stand-in (Italy, default position Rome). The app's
 * process state (database, networking) lasts across the tests, as it would across starts of one
 * installation, so they run in order: a new user, then the same user coming back.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    /**
     * The launcher intent of the app's own package; the !! fails the test at once if none is
     * declared.
     */
    private fun launch() = driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * The country, consent and final dialog taps, in the order the splash asks for them.
     */
    private fun onboard() = listOf("tap:Continue", "tap:Accept all", "tap:OK").forEach(driver::perform)

    @Test
    fun a_startsOnTheSplashCountryStep() {
        launch()
        assertEquals(SplashSequentialActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().containsAll(listOf("Change country", "Continue")))
    }

    @Test
    fun b_newUserWithTheBackendDownGetsTheRetryDialogThenOnboardsToTheHome() {
        // Stopped before the launch, so the splash's request fails and the retry dialog shows.
        backend.stop()
        try {
            launch()
            assertTrue(driver.texts().toString(), "Something went wrong" in driver.texts())
        } finally {
            // In finally, so the backend comes back on the same address for the Retry below even
            // if the assertion fails.
            backend.restart()
        }
        // With the backend back, Retry repeats the request and the onboarding steps follow.
        driver.perform("tap:Retry")
        onboard()
        assertEquals(MainActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), "Offerte della settimana" in driver.texts())
    }

    @Test
    fun c_returningUserSkipsTheFinishedStepsAndEachTabShowsItsScreen() {
        launch()
        // The country and consent steps were finished in the previous test, so only the OK tap is
        // left before the home.
        driver.perform("tap:OK")
        assertEquals(MainActivity::class.java, driver.activity.javaClass)
        driver.perform("tap:Categories")
        assertTrue(driver.texts().toString(), "Supermercati" in driver.texts())
        driver.perform("tap:Shopping list")
        assertTrue(driver.texts().toString(), "Write here the products you need" in driver.texts())
    }
}
