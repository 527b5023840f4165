/*
 * Checks three event-processing rules, each on a fresh TrackerFixture: how the empty-state event
 * is built for Firebase and StreamFully, which AppsFlyer events a flyer open produces, and which
 * exit-flyer keys the cross-sell session's Localytics impression carries. Each test tracks events
 * or drives a session through the fixture's tracker, then compares the recorders' sent lists in
 * call order.
 */
package com.melretec.sftracker

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.emptystate.EmptyStateEvent
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import com.melretec.sftracker.dvc.viewer.ViewerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ProcessorRulesTest {

    @Test
    fun emptyStateDropsAnUnnamedOriginAndAMissingRetailer() {
        val fixture = TrackerFixture()
        // An identifier with no members of its own; the first expected Firebase entry has no
        // "origin" key, so this origin is expected to be dropped rather than sent empty.
        val unnamed = object : ImpressionIdentifier {}

        fixture.tracker.trackEvent(EmptyStateEvent.Viewed(unnamed, "no_content"))
        // Origin and retailer are expected as "origin" to "viewer" and "retailer_id" to "8", with
        // the Int turned into a string.
        fixture.tracker.trackEvent(EmptyStateEvent.Viewed(ViewerIdf, "api_error", retailerId = 8))

        assertEquals(
            listOf(
                Sent("empty_state", mapOf("type" to "no_content")),
                Sent("empty_state", mapOf("origin" to "viewer", "type" to "api_error", "retailer_id" to "8"))
            ),
            fixture.firebase.sent
        )
        // StreamFully is checked only by name: both events reach it, including the one whose
        // origin Firebase left out.
        assertEquals(listOf("empty_state", "empty_state"), fixture.streamFully.sent.map { it.name })
    }

    @Test
    fun appsFlyerTracksTheFirstFlyerOpenOnlyWhenAsked() {
        val fixture = TrackerFixture()

        // The non-first open goes first, so a trailing EventFV can only come from the second call.
        fixture.tracker.trackEvent(flyerOpen(firstOpen = false))
        fixture.tracker.trackEvent(flyerOpen(firstOpen = true))

        // Each open is expected to give EventV, af_purchase and af_content_view, and only the open
        // with needToTrackFirstFlyerOpen true adds EventFV, seven names in all.
        assertEquals(
            listOf("EventV", "af_purchase", "af_content_view", "EventV", "af_purchase", "af_content_view", "EventFV"),
            fixture.appsFlyer.sent.map { it.name }
        )
        // The first af_purchase payload keeps value types: flyer id 5 stays an Int, the receipt id
        // is a String and the 2.5f revenue appears as the Double 2.5.
        assertEquals(
            mapOf("af_content_id" to 5, "af_receipt_id" to "51000", "af_price" to 1, "af_quantity" to 1, "af_revenue" to 2.5),
            fixture.appsFlyer.sent[1].params
        )
    }

    @Test
    fun crossSellImpressionHasExitFlyerKeysOnlyWithIdAndTitle() {
        val fixture = TrackerFixture()
        val session = FlyerCrossellSession.get(fixture.tracker) { _, _ -> }

        session.startSession(HighlightIdf, ViewerIdf)
        session.setFlyerPayload(1, "Week offers")
        // A null title: the impression from this end is expected to have no "Exit Flyer ID" key
        // even though id 12 was given.
        session.setExitFlyerPayload(12, null)
        session.endSession()
        // After endSession the same session can be given a new exit payload and ended again,
        // giving a second impression.
        session.setExitFlyerPayload(12, "Next week")
        session.endSession()

        // Destructuring needs at least two recorded calls; fewer would throw
        // IndexOutOfBoundsException.
        val (withoutTitle, withTitle) = fixture.localytics.sent.map { it.params }
        assertFalse(withoutTitle.containsKey("Exit Flyer ID"))
        assertEquals("Week offers", withoutTitle["Origin Flyer Title"])
        assertEquals(mapOf("Exit Flyer ID" to "12", "Exit Flyer Title" to "Next week"), withTitle.filterKeys { it.startsWith("Exit Flyer") })
    }

    private fun flyerOpen(firstOpen: Boolean) = ViewerEvent.FlyerOpen(
        flyerId = 5, flyerPage = 1, retailerId = null, categoryId = null, latitude = null, longitude = null,
        utmMedium = ViewerIdf, utmSource = null, timestamp = 1000L, retailerSlug = "shop", categorySlug = null,
        flyerRevenue = 2.5f, needToTrackFirstFlyerOpen = firstOpen, referrer = null
    )
}
