/*
 * Runs the second program under Robolectric with EvsariaRunner and checks that its start
 * initializes the Engage SDK and opts in. Further tests cover React Native module calls, Firebase
 * messages, Plot notifications, WorkManager jobs and opt-outs made while the backend is down. A
 * class-wide BackendStandIn records requests, and backendGot and uploadedEvents read those records
 * back over HTTP. The SDK works in the background, so tests poll with settle between steps, and
 * each test ends the process through AppDriver.
 */
package it.evsaria.android

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.facebook.react.ReactApplication
import com.google.firebase.messaging.RemoteMessage
import com.melmerio.engage.PendingOptOutRepository
import com.melmerio.engage.TrackingLayer
import com.melmerio.sdk.Engage
import com.plotprojects.retail.android.FilterableNotification
import com.plotprojects.retail.android.Plot
import com.plotprojects.retail.android.SentNotification
import it.evsaria.android.start.EvsariaRunner
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The second program (React Native host) and the Engage SDK pieces it starts, under Robolectric. */
@RunWith(EvsariaRunner::class)
class SecondProgramTest {

    companion object {
        /**
         * A class rule needs a static member, hence JvmStatic; one backend serves all tests, so
         * its records build up and lookups filter by path, name or campaign.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters read these again on each use instead of holding them from construction.
     */
    private val react get() = (app as ReactApplication).reactNativeHost.reactInstanceManager
    private val sdkPrefs get() = app.getSharedPreferences("com.melmerio.sdk.prefs", 0)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun endProcess() = AppDriver(app).endProcess()

    /**
     * Without a condition it idles 60 rounds, about 3 s of sleep; with one it tries up to 300
     * rounds, about 15 s, and returns as soon as the condition holds. It never fails on timeout,
     * so the assertion after it decides.
     */
    private fun settle(until: (() -> Boolean)? = null) {
        repeat(if (until == null) 60 else 300) {
            // Runs the main-thread tasks queued so far before checking the condition.
            shadowOf(Looper.getMainLooper()).idle()
            if (until?.invoke() == true) return
            Thread.sleep(50)
        }
    }

    private fun backendGot(path: String): List<JSONObject> {
        val records = JSONObject(URL(backend.baseUrl + "logs/_records").readText()).getJSONArray("records")
        return (0 until records.length()).map { records.getJSONObject(it) }.filter { it.getString("path").startsWith(path) }
    }

    /**
     * Flattens the "events" array of each upload body into one list, in record order.
     */
    private fun uploadedEvents(): List<JSONObject> = backendGot("/logs/engage/events").flatMap { record ->
        record.getJSONObject("body").getJSONArray("events").let { events -> (0 until events.length()).map { events.getJSONObject(it) } }
    }

    @Test
    fun startsWithEngageInitializedAndOptedIn() {
        val driver = AppDriver(app).apply { open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

        assertEquals(MainActivity::class.java, driver.activity.javaClass)
        assertEquals(listOf("main"), driver.texts())
        assertTrue(Engage.isInitialized())
        assertEquals(R.drawable.ic_launcher, sdkPrefs.getInt("com.melmerio.sdk.prefs.notificationSmallIcon", 0))
        assertEquals(R.string.engage_service_notifications_channel_name, sdkPrefs.getInt("com.melmerio.sdk.prefs.serviceChannelName", 0))
        // Installation registration happens in the background, so wait for it before expecting
        // exactly one PUT.
        settle { backendGot("/logs/engage/installations").isNotEmpty() }
        assertEquals("PUT", backendGot("/logs/engage/installations").single().getString("method"))
        assertTrue(sdkPrefs.getBoolean("com.melmerio.sdk.prefs.optedIn", false))
        // On a fresh install the configuration comes from the SDK's backend, and it starts Plot.
        settle { Plot.isEnabled() }
        assertTrue(Plot.isEnabled())
    }

    @Test
    fun jsCallsReachEngageAndTheRefusedRaltatia() {
        settle { Plot.isEnabled() } // the start's opt-in is over
        react.invoke("RNEngage", "setCustomerId", listOf("c-42"))
        assertEquals("c-42", sdkPrefs.getString("com.melmerio.sdk.prefs.customerId", null))
        // A null id is expected to remove the key, not to store a null value.
        react.invoke("RNEngage", "setCustomerId", listOf(null))
        assertFalse(sdkPrefs.contains("com.melmerio.sdk.prefs.customerId"))

        react.invoke("RNEngage", "sendEvent", listOf("tap", mapOf("screen" to "home")))
        settle { uploadedEvents().any { it.getString("name") == "tap" } }
        // last is used because earlier uploads may hold other "tap" events.
        assertEquals("home", uploadedEvents().last { it.getString("name") == "tap" }.getJSONObject("params").getString("screen"))

        // The licence is refused: no client id, and the refusals don't reach JavaScript as failures.
        assertNull(react.invoke("RNRaltaTia", "getClientId", emptyList<Any>()))
        // No assertion: the call only has to return without throwing.
        react.invoke("RNRaltaTia", "startDataCollection", emptyList<Any>())
    }

    @Test
    fun firebaseMessagesGoToEngageOrToReactNative() {
        settle { Plot.isEnabled() } // the start's opt-in is over
        // A React context has to exist for non-Engage messages to reach JavaScript.
        react.createReactContextInBackground()
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("evsaria@fcm.googleapis.com")
            .setData(mapOf(Engage.MESSAGE_CAMPAIGN_ID to "7", Engage.MESSAGE_TEXT to "Offers nearby")).build())
        // An Engage campaign message is expected to end as a broadcast, with nothing sent to
        // JavaScript.
        assertEquals(Engage.ACTION_SHARED_NOTIFICATION, shadowOf(app).broadcastIntents.last().action)
        assertTrue(react.currentReactContext!!.jsMessages.isEmpty())

        service.onMessageReceived(RemoteMessage.Builder("evsaria@fcm.googleapis.com").setData(mapOf("title" to "hello")).build())
        // Any other message is forwarded to JavaScript as a "messaging_message_received" event
        // carrying its data map.
        assertEquals(listOf("event messaging_message_received {data={title=hello}}"), react.currentReactContext!!.jsMessages)

        service.onNewToken("token-1")
        assertEquals("token-1", sdkPrefs.getString("com.melmerio.sdk.prefs.firebaseToken", null))
    }

    @Test
    fun plotSentNotificationSendsItsCampaignInfo() {
        // Broadcasts a SentNotification to the package-scoped Plot action, as Plot would.
        fun sent(campaignId: String?, data: String) = app.sendBroadcast(Intent("${app.packageName}.plot.SentNotification")
            .setPackage(app.packageName).putExtra("notification", SentNotification("n", campaignId, "Sale", data)))
        // Only track_info entries with a value are expected in the params, so "no value" is
        // dropped.
        sent("c1", """{"track_info":[{"key":"store","value":"12"},{"key":"no value"}]}""")
        // A null campaign id and unparseable data are both expected to give no event for c1 or c2
        // beyond c1's.
        sent(null, """{"track_info":[]}""")
        sent("c2", "not json")

        // Keeps only c1 and c2, so events from earlier tests don't count.
        fun infos() = uploadedEvents().filter { it.getString("name") == "autostop_campaign" }
            .map { info -> info.getJSONObject("params").let { p -> p.keys().asSequence().associateWith { p.getString(it) } } }
            .filter { it["campaignId"] in setOf("c1", "c2") }
        settle { infos().isNotEmpty() }
        // Extra settling after the first hit gives a late c2 event time to show up.
        settle()
        assertEquals(listOf(mapOf("campaignId" to "c1", "store" to "12")), infos())
    }

    @Test
    fun plotFilterKeepsANotificationOnlyForAConsentingUserWhoIsNotPremium() {
        // The opt-in registers the installation, takes the SDK's configuration from the backend and starts Plot with it.
        settle { sdkPrefs.contains("device_network_info_json") }
        settle { Plot.isEnabled() }
        assertEquals("plot-public-token", Plot.configuration!!.getPublicToken())
        Engage.setNotificationPermission(true)
        // Returns the total notifications posted so far, so an unchanged count means this trigger
        // was filtered.
        fun trigger(): Int {
            Plot.trigger(app, listOf(FilterableNotification("n", "c3", "Sale nearby", """{"deeplink":"evsaria://offers"}""")))
            settle()
            return notifications.size
        }

        // Permission alone isn't enough: with commercial campaigns off nothing is posted.
        assertEquals(0, trigger())
        Engage.setCommercialCampaignEnabled(true)
        assertEquals(1, trigger())
        assertEquals("com.melmerio.sdk.commercial", notifications.single().channelId)
        // A premium user: the count stays 1, so the notification is filtered out.
        sdkPrefs.edit().putBoolean("is_premium_user", true).commit()
        assertEquals(1, trigger())
    }

    @Test
    fun trackingLayerWorkersRunOnceUnderWorkManagersTestDriver() {
        // The program's process starts again over WorkManager's test driver, where the SDK's start enqueues its workers.
        settle { Plot.isEnabled() }
        AppDriver(app).endProcess()
        // The test WorkManager must be in place before onCreate, so the SDK enqueues its work
        // where the test driver can run it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        app.onCreate()
        settle { Plot.isEnabled() }
        val now = System.currentTimeMillis()
        // One event 8 days old (8 × 86,400,000 ms) and one stamped now.
        app.getSharedPreferences("com.melmerio.sdk.trackinglayer", 0).edit().putString("events",
            """[{"id":"old","name":"open","params":{},"timestamp":${now - 8 * 86_400_000L}},{"id":"new","name":"tap","params":{},"timestamp":$now}]""").commit()

        // With the backend down no upload takes the events away while the cleaning runs.
        backend.stop()
        // Cleaning is expected to drop only the old event.
        runOnce("com.melmerio.sdk.trackinglayer.cleaning")
        assertEquals(listOf("new"), TrackingLayer.events(app).map { it.getString("id") })
        backend.restart()
        // The upload is expected to send the remaining event and empty the local store.
        runOnce("com.melmerio.sdk.trackinglayer.upload")
        assertEquals(emptyList<JSONObject>(), TrackingLayer.events(app))
        assertEquals(listOf("new"), uploadedEvents().map { it.getString("id") })
    }

    /** The period of the SDK's periodic work [name] is over: it runs once (at once, on the synchronous executor). */
    private fun runOnce(name: String) {
        // single requires the unique work to be enqueued exactly once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
    }

    @Test
    fun anOptOutWaitsWhileTheBackendIsDownAndIsSentOnceItIsBack() {
        val pending = PendingOptOutRepository(app)
        settle { backendGot("/logs/engage/installations").isNotEmpty() }
        backend.stop()
        // Made while the backend is down, so it is expected to wait in the pending repository.
        Engage.setProfilingPermission(false)
        settle()
        assertEquals(listOf(false), pending.getAll().map { it.profilingPermission })

        backend.restart()
        // After the restart, this change is expected to flush the pending opt-out too.
        Engage.setNotificationPermission(false)
        settle { pending.getAll().isEmpty() }
        assertEquals(emptyList<Any>(), pending.getAll())
        // Two installation updates are expected to carry profiling permission false.
        assertEquals(2, backendGot("/logs/engage/installations").count { !it.getJSONObject("body").getBoolean("profilationPermission") })
    }
}
