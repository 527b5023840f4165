/*
 * Records the calls the tracker makes through the six imported adapter interfaces, each double
 * appending a Sent entry to its own public list instead of reaching an SDK. TrackerFixture
 * initializes SFTrackerProvider with fixed position, user and device maps, then registers all six
 * doubles on its tracker. Tests track events through that tracker and compare the lists
 * afterwards. Calls a double doesn't record are no-ops, so they never show up in any list.
 */
package com.melretec.sftracker

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.adapter.providers.AppsFlyerAdapter
import com.melretec.sftracker.base.adapter.providers.AppsFlyerConstants
import com.melretec.sftracker.base.adapter.providers.FirebaseAdapter
import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.base.adapter.providers.SplunkAdapter
import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.dvc.DeviceInfoProvider
import com.melretec.sftracker.dvc.PositionInfoProvider
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.UserInfoProvider
import com.melretec.sftracker.dvc.adapter.FacebookAdapter
import com.melretec.sftracker.dvc.adapter.FacebookConstants

/** One sent call: what was sent and its parameters. */
data class Sent(val name: String, val params: Map<String, Any?>)

class RecordingStreamFully : StreamFullyAdapter {
    /**
     * Filled in call order and never cleared, so it holds everything sent since the double was
     * built.
     */
    val sent = mutableListOf<Sent>()
    override fun process(eventType: String, params: Map<String, String>) { sent += Sent(eventType, params) }
}

class RecordingLocalytics : LocalyticsAdapter {
    val sent = mutableListOf<Sent>()
    override val isAnonymized = false
    /**
     * Recorded under a made-up name: dimension 3 becomes "dimension3" with its value under
     * "value"; the anonymize flag is ignored.
     */
    override fun setCustomDimension(dimension: Int, value: String, anonymizeIfNeeded: Boolean) { sent += Sent("dimension$dimension", mapOf("value" to value)) }
    override fun setCustomerId(customerId: String) {}
    /**
     * All profile attributes share the name "attribute", with one key/value pair each.
     */
    override fun setProfileAttribute(key: String, value: String, anonymizeIfNeeded: Boolean) { sent += Sent("attribute", mapOf(key to value)) }
    override fun setPushRegistrationId(token: String) {}
    override fun tagEvent(eventName: String) { sent += Sent(eventName, emptyMap()) }
    /**
     * customerValueIncrease is dropped; only the name and attributes are kept.
     */
    override fun tagEvent(event: String, attributes: Map<String, String>, customerValueIncrease: Long) { sent += Sent(event, attributes) }
    override fun tagPushReceivedEvent(data: Map<String, String>) {}
    /**
     * Only this overload is recorded; the overload with attributes does nothing.
     */
    override fun triggerInAppMessage(triggerName: String) { sent += Sent(triggerName, emptyMap()) }
    override fun triggerInAppMessage(triggerName: String, attributes: Map<String, String>) {}
}

class RecordingFirebase : FirebaseAdapter {
    val sent = mutableListOf<Sent>()
    override fun logEvent(name: String, params: Map<String, String>) { sent += Sent(name, params) }
}

class RecordingFacebook : FacebookAdapter {
    val sent = mutableListOf<Sent>()
    /**
     * Fixed key strings, so tests can expect literal names such as "fb_content" in the parameters.
     */
    override val constants = object : FacebookConstants {
        override val EVENT_NAME_SEARCHED = "fb_mobile_search"
        override val EVENT_PARAM_CONTENT = "fb_content"
        override val EVENT_PARAM_CONTENT_ID = "fb_content_id"
        override val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    }
    override fun logEvent(eventName: String, params: Map<String, String>) { sent += Sent(eventName, params) }
}

class RecordingAppsFlyer : AppsFlyerAdapter {
    val sent = mutableListOf<Sent>()
    override val constants = object : AppsFlyerConstants {
        override val CONTENT_ID = "af_content_id"
        override val CONTENT_LIST = "af_content_list"
        override val CONTENT_VIEW = "af_content_view"
        override val PRICE = "af_price"
        override val PURCHASE = "af_purchase"
        override val QUANTITY = "af_quantity"
        override val RECEIPT_ID = "af_receipt_id"
        override val REVENUE = "af_revenue"
    }
    /**
     * A null payload is recorded as an empty map.
     */
    override fun trackEvent(name: String, payload: Map<String, Any>?) { sent += Sent(name, payload.orEmpty()) }
    override fun trackMuid(muid: String) {}
    override fun updateServerUninstallToken(token: String) {}
}

/** Completes each send at once with the given result. */
class RecordingSplunk(private val result: Boolean = true) : SplunkAdapter {
    val sent = mutableListOf<Sent>()
    /**
     * Fixed value that tests expect to appear as "clid" in the flyer parameters.
     */
    override val secretProvider: () -> String = { "client-1" }
    /**
     * Records under "flyer_view" and completes synchronously, so the callback has run before the
     * tracking call returns.
     */
    override fun logFlyerEvent(params: Map<String, String>, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?) {
        sent += Sent("flyer_view", params)
        // A null callback is skipped, so passing none is allowed.
        onCompleted?.invoke(this, result)
    }
}

/** The recorders registered on a freshly initialized tracker. */
class TrackerFixture {
    val streamFully = RecordingStreamFully()
    val localytics = RecordingLocalytics()
    val firebase = RecordingFirebase()
    val facebook = RecordingFacebook()
    val appsFlyer = RecordingAppsFlyer()
    val splunk = RecordingSplunk()

    val tracker: SFTracker = run {
        // The provider is shared state: each fixture initializes it again before asking it for a
        // tracker.
        SFTrackerProvider.init(
            object : PositionInfoProvider { override fun getPositionInfo() = mapOf("lat" to "0.0", "lm" to "gps") },
            object : UserInfoProvider { override fun getUserInfo() = mapOf("muid" to "m-1") },
            object : DeviceInfoProvider { override fun getDeviceInfo() = mapOf("os" to "android") }
        )
        SFTrackerProvider.get().apply {
            // Registered in this order; the flow test expects a second adapter of the same kind to
            // replace the first.
            listOf(streamFully, localytics, firebase, facebook, appsFlyer, splunk).forEach(::addAdapter)
        }
    }
}
