package it.jalvatia.android.mainscreen

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import it.jalvatia.android.R
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.ui.base.activity.web.BaseWebViewActivity
import it.jalvatia.android.ui.mainscreen.MainActivity
import it.jalvatia.android.ui.mainscreen.login.RegistrationWizardActivity
import it.jalvatia.android.ui.stories.all.AllStoriesActivity
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity
import it.jalvatia.android.ui.drawer.push.model.PushRepositoryImpl
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushType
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * The main screen's parts through the app from its launcher, against the backend stand-in and the
 * remote config values of runs, with the session pop-ups switched on from the first session.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainSessionTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            val values = JSONObject(backend.remoteConfigValues().readText())
                .put("bluetooth_config", JSONObject("""{"bluetooth_permission_on": true, "bluetooth_permission_session_offset": 1}"""))
                .put("fb_login", JSONObject("""{"enabled": true, "session_offset": 2}"""))
                .put("shopping_alert_config", JSONObject("""{"enabled": true}"""))
            // deleteOnExit removes the file only when the JVM exits, so it stays in place for
            // every test of the class.
            val file = File.createTempFile("remoteconfig", ".json").apply { writeText(values.toString()); deleteOnExit() }
            System.setProperty("remoteconfig.file", file.path)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    private fun mobileUsers() = JSONObject(
        URL("${backend.baseUrl}it/mobile_users.json?limit=100&key=test").openConnection()
            .apply { setRequestProperty("Authorization", "test") }.getInputStream().reader().readText(),
    ).getJSONArray("data")

    @After
    fun endProcess() = driver.endProcess()

    @Test
    fun b_aStoryOfTheHomeOpensItsPagesATapOnThePageGoesToTheNextAndItsCtaOpensTheFlyer() {
        driver.toHome()
        // the home's stories carousel is below the first flyers
        listOf("scroll:down", "scroll:down", "scroll:down", "scroll:down", "tap:#item_story_group_root").forEach(driver::perform)
        assertEquals(AllStoriesActivity::class.java, driver.activity.javaClass)
        assertTrue(driver.texts().toString(), "Offerte della settimana" in driver.texts())
        // the first story's previous side: there is no group before, the page stays
        driver.perform("tap:#story_previous")
        assertTrue(driver.texts().toString(), "Offerte della settimana" in driver.texts())
        // The next side goes to the second story, which has its own call to action.
        driver.perform("tap:#story_next")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Frutta e verdura di stagione", "Sfoglia il volantino")))
        // its CTA opens the flyer it names
        driver.perform("tap:Sfoglia il volantino")
        assertEquals(LandingFlyerActivity::class.java, driver.activity.javaClass)
    }

    @Test
    fun e_aStoryCoveredForAMomentRunsOnToTheNextWhenItsBackInFront() {
        driver.toHome()
        listOf("scroll:down", "scroll:down", "scroll:down", "scroll:down", "tap:#item_story_group_root").forEach(driver::perform)
        driver.coverAndReturn()
        // the first story's 5 s progress starts again and ends on the second
        repeat(7) { driver.perform("wait") }
        assertTrue(driver.texts().toString(), "Frutta e verdura di stagione" in driver.texts())
    }

    @Test
    fun d_theNotificationsRowCountsTheCountrysNewPushesAfterAResumeAndInfoOpensTheLicences() {
        driver.toHome()
        runBlocking {
            // One push for the app's own country and one for France. The badge must count only the
            // first.
            PushRepositoryImpl().restore(Push(PushType.LOCALYTICS, "Offerte", countryIso = getResourceManager().isoCountry!!))
            PushRepositoryImpl().restore(Push(PushType.LOCALYTICS, "Offres", countryIso = "FR"))
        }
        // another screen over the home, then back: the home resumes and rebuilds the drawer's menu
        driver.perform("opendrawer")
        driver.perform("tap:Info and contacts")
        driver.perform("back")
        driver.perform("opendrawer")
        // The row is found through its label, and its parent holds the badge.
        val row = driver.views(driver.activity.window.decorView).first { it is TextView && it.text.toString() == "Notifications" }.parent as View
        // takeIf turns a hidden badge into null, which becomes the text "null" and fails against
        // "1".
        assertEquals("1", row.findViewById<TextView>(R.id.drawer_item_badge)!!.takeIf { it.isShown }?.text.toString())

        driver.perform("tap:Info and contacts")
        driver.perform("tap:Open source licences")
        assertEquals(BaseWebViewActivity::class.java, driver.activity.javaClass)
        // The licences page opens in the shared web view with its own title.
        assertEquals("Open source licences", driver.activity.title.toString())
    }

    @Test
    fun c_theCardsTabShowsItsProgramsAndDownloadsThroughTheOnelink() {
        driver.toHome()
        driver.perform("tap:Cards")
        val download = driver.activity.findViewById<Button>(R.id.download_app_cp)!!
        assertEquals("Download the cards app", download.text.toString())
        // The programs list is expected to hold two items.
        assertEquals(2, driver.activity.findViewById<RecyclerView>(R.id.top_lp_list)!!.adapter!!.itemCount)
        download.performClick()
        // nextStartedActivity takes the intent the click started off Robolectric's queue. Its link
        // must go to the onelink address with query parameters.
        val started = shadowOf(app).nextStartedActivity
        assertTrue(started.dataString, started.dataString!!.startsWith("https://cardplus.onelink.me/cp01?"))
    }

    @Test
    fun a_theSessionsShowTheBluetoothModalThenTheWizardWhoseManualPathPostsTheUser() {
        // Location is granted before the first start. That session must show the "Nearby shops"
        // modal and record one showing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        driver.toHome()
        assertTrue(driver.texts().toString(), "Nearby shops" in driver.texts())
        assertEquals(1, PreferencesHelper.getBluetoothShownCount())
        driver.perform("tap:Not now")
        // Destroying the activity ends the first session before the next toHome starts a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(driver.activity)

        // the wizard's session offset (2) is reached in the next session
        PreferencesHelper.incrementWizardFacebookSessionOffsetCount()
        // The count before the wizard, so that exactly one new user can be checked at the end.
        val usersBefore = mobileUsers().length()
        driver.toHome()
        assertEquals(RegistrationWizardActivity::class.java, driver.activity.javaClass)
        driver.perform("tap:Sign up with e-mail")
        driver.perform("type:#user_form_et_name=Anna")
        // a touch on the form beside its fields takes the focus from them
        val email = driver.activity.requireViewById<View>(R.id.user_form_et_email).apply { requestFocus() }
        driver.perform("tapat:#container_user_form@5,5")
        assertFalse(email.hasFocus())
        // An address without a domain ending must be refused with the toast, and the wizard stays
        // on its form.
        driver.perform("type:#user_form_et_email=anna@example")
        driver.perform("tap:Next")
        assertEquals("Enter a valid e-mail address and your city.", ShadowToast.getTextOfLatestToast())
        driver.perform("type:#user_form_et_email=anna@example.com")
        driver.perform("tap:Next")
        assertTrue(driver.texts().toString(), "Elettronica" in driver.texts())
        // single() requires exactly one Elettronica label. The switch in that label's row is then
        // clicked.
        driver.views(driver.activity.window.decorView).single { it is TextView && it.text.toString() == "Elettronica" }
            .let { (it.parent as View).findViewById<View>(R.id.item_category_wizard_switch)!!.performClick() }
        driver.perform("tap:Finish")
        // Finish either closes the wizard or leaves MainActivity in front.
        assertTrue(driver.activity.isFinishing || driver.activity is MainActivity)
        val users = mobileUsers()
        assertEquals(usersBefore + 1, users.length())
        // The last user posted must carry the preferences "2", the value expected after switching
        // on Elettronica alone.
        assertEquals("2", (0 until users.length()).map { users.getJSONObject(it).getJSONObject("MobileUser") }.last().getString("preferences"))
        assertTrue(PreferencesHelper.getWizardFacebookDone())
    }
}
