/*
 * Sends events through a tracker from SFTrackerProvider and checks which recording adapters
 * receive them, with which parameters. Most tests use TrackerFixture, whose provider maps are
 * expected to merge into StreamFully parameters. One test initializes the provider itself with
 * empty maps, so only the event's own keys are left. The tests also cover the completion callback
 * of the asynchronous Splunk adapter and adapter replacement.
 */
package com.melretec.sftracker

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.PositionInfoProvider
import com.melretec.sftracker.dvc.UserInfoProvider
import com.melretec.sftracker.dvc.DeviceInfoProvider
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent
import com.melretec.sftracker.dvc.search.SearchEvent
import com.melretec.sftracker.dvc.search.SearchResultType
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import com.melretec.sftracker.dvc.viewer.ViewerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Events tracked through SFTrackerProvider's tracker reach the registered adapters.
 */
class SFTrackerFlowTest {

    @Test
    fun retailerDetailImpressionReachesStreamFullyWithTheProvidersInfo() {
        val fixture = TrackerFixture()

        // The event's latitude and longitude are expected to replace the provider's "lat" of
        // "0.0": "45.5" and "lng" "9.25", while "lm" still comes from the provider.
        fixture.tracker.trackEvent(RetailerDetailEvent.RetailerDetailImpression(42, RetailerDetailsIdf, 45.5, 9.25))

        // With no source on the event, "utms" is expected as "direct"; the ids and coordinates
        // arrive as strings.
        assertEquals(
            listOf(
                Sent(
                    "ird", mapOf(
                        "lat" to "45.5", "lm" to "gps", "muid" to "m-1", "os" to "android",
                        "retailer_id" to "42", "utmm" to "retailer_details", "lng" to "9.25", "utms" to "direct"
                    )
                )
            ),
            fixture.streamFully.sent
        )
        // Only StreamFully is expected to receive this impression.
        assertTrue(fixture.localytics.sent.isEmpty() && fixture.firebase.sent.isEmpty() && fixture.facebook.sent.isEmpty())
    }

    @Test
    fun searchResultSelectedSentWithTrackReachesFacebook() {
        val fixture = TrackerFixture()

        // Sent with track rather than trackEvent; the expected Facebook event is named "Search",
        // with id 7 as "7" and SHARED_CATEGORY written as "SharedCategory".
        fixture.tracker.track(SearchEvent.ResultSelected(7, "Pasta", SearchResultType.SHARED_CATEGORY))

        assertEquals(
            listOf(Sent("Search", mapOf("fb_content" to "Pasta", "fb_content_id" to "7", "fb_content_type" to "SharedCategory"))),
            fixture.facebook.sent
        )
        assertTrue(fixture.streamFully.sent.isEmpty())
    }

    @Test
    fun flyerOpenReachesSplunkAndReportsItsCompletion() {
        val fixture = TrackerFixture()
        // Collects each completion as an (adapter, success) pair.
        val completed = mutableListOf<Pair<AsyncSdkAdapter?, Boolean>>()

        // An empty referrer, with a callback.
        fixture.tracker.trackEvent(flyerOpen(referrer = "")) { adapter, ok -> completed += adapter to ok }
        // A null callback; exactly one completion is expected, from the first call.
        fixture.tracker.trackEvent(flyerOpen(referrer = "push"), null)

        assertEquals(listOf<Pair<AsyncSdkAdapter?, Boolean>>(fixture.splunk to true), completed)
        val (first, second) = fixture.splunk.sent.map { it.params }
        // No provider keys (lat, muid, os) are expected here, unlike StreamFully; "clid" comes
        // from the recorder's secretProvider.
        assertEquals(
            mapOf("fid" to "5", "fp" to "1", "rid" to "3", "utmm" to "viewer", "ts" to "1000", "vk" to "s", "clid" to "client-1"),
            first
        )
        // An empty referrer adds no "dc_referrer" key, while "push" is sent as is.
        assertFalse(first.containsKey("dc_referrer"))
        assertEquals("push", second["dc_referrer"])
    }

    @Test
    fun anAdapterRegisteredAgainReplacesTheEarlierOneAndMissingAdaptersAreSkipped() {
        // Empty provider maps, so the expected parameters hold only the event's own "utmm".
        SFTrackerProvider.init(
            object : PositionInfoProvider { override fun getPositionInfo() = emptyMap<String, String>() },
            object : UserInfoProvider { override fun getUserInfo() = emptyMap<String, String>() },
            object : DeviceInfoProvider { override fun getDeviceInfo() = emptyMap<String, String>() }
        )
        val tracker = SFTrackerProvider.get()
        val earlier = RecordingStreamFully()
        val later = RecordingStreamFully()

        tracker.addAdapter(earlier)
        // A second adapter of the same kind; only this one is expected to receive events.
        tracker.addAdapter(later)
        tracker.trackEvent(SearchEvent.SearchOpen(ViewerIdf))

        assertTrue(earlier.sent.isEmpty())
        assertEquals(listOf(Sent("src_o", mapOf("utmm" to "viewer"))), later.sent)
    }

    private fun flyerOpen(referrer: String) = ViewerEvent.FlyerOpen(
        flyerId = 5, flyerPage = 1, retailerId = 3, categoryId = null, latitude = null, longitude = null,
        utmMedium = ViewerIdf, utmSource = null, timestamp = 1000L, retailerSlug = "shop", categorySlug = null,
        flyerRevenue = 0.5f, needToTrackFirstFlyerOpen = false, referrer = referrer
    )
}
