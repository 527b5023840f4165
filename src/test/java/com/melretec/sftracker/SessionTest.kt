/*
 * Drives tracking sessions and checks what their endSession sends and how startSession hands the
 * payload over. The search-results tests use TrackerFixture and read the Localytics recorder. The
 * push test builds a PushSession directly on an EventHandler that collects events, with a factory
 * lambda that builds each Impression from origin, exit and payload counts. Order matters
 * throughout: payload setters and exit changes only show up in the impression sent by the next
 * endSession.
 */
package com.melretec.sftracker

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.push.PushEvent
import com.melretec.sftracker.dvc.push.PushSession
import com.melretec.sftracker.dvc.searchresults.SearchResultsSession
import com.melretec.sftracker.dvc.session.identifiers.BackIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import com.melretec.sftracker.base.session.UnknownIdf
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionTest {

    @Test
    fun searchResultsEndSessionSendsItsImpressionToLocalytics() {
        val fixture = TrackerFixture()
        // The three-argument migration callback is unused here.
        val session = SearchResultsSession.get(fixture.tracker) { _, _, _ -> }

        // UnknownIdf is the starting exit; updateExitMethod below replaces it, giving "Exit"
        // "Viewer".
        session.startSession(SearchIdf, UnknownIdf)
        // With no searched text passed, "Searched Text" is expected to repeat the suggestion name
        // "Coffee"; the id 12 arrives as "12".
        session.setSuggestionPayload(12, "Coffee", null)
        session.setNumberProductsShown(30)
        session.updateExitMethod(ViewerIdf)
        session.endSession()

        assertEquals(
            listOf(
                Sent(
                    "Search Results Viewed", mapOf(
                        "Origin" to "Search", "Exit" to "Viewer", "Suggestion ID" to "12", "Suggestion Name" to "Coffee",
                        "Searched Text" to "Coffee", "Number Products Shown" to "30", "City" to ""
                    )
                )
            ),
            fixture.localytics.sent
        )
    }

    @Test
    fun startSessionMigratesFromThePreviousPayloadOrFromAReadDefault() {
        val migrations = mutableListOf<Pair<Int, Boolean>>()
        // Records the payload count seen by the callback and whether it came from a default read.
        val session = SearchResultsSession.get(TrackerFixture().tracker) { _, previous, fromDefault ->
            migrations += previous.numberProductsShown to fromDefault
        }

        // Set before any start; the first start is expected to report 4 with fromDefault true.
        session.setNumberProductsShown(4)
        session.startSession(SearchIdf, UnknownIdf)
        session.setNumberProductsShown(9)
        // A second start is expected to migrate from the previous payload: 9 with fromDefault
        // false.
        session.startSession(SearchIdf, UnknownIdf)

        assertEquals(listOf(4 to true, 9 to false), migrations)
    }

    @Test
    fun pushImpressionCountsDeletesWithoutGoingBelowZeroAndStartResetsTheExit() {
        val events = mutableListOf<Event>()
        val handler = object : EventHandler {
            override fun trackEvent(event: Event) { events += event }
            override fun trackEvent(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) { events += event }
        }
        // The factory maps payload counts and identifiers into the Impression compared below.
        val session = PushSession(handler, ImpressionDefaultsDvc, { o, e, p -> PushEvent.Impression(p.itemCount, p.deleteCount, o, e) }, { _, _, _ -> })

        // Exit set before the start; the start resets it, so the first impression exits with
        // UnknownIdf.
        session.exitBack()
        session.startSession(SearchIdf, UnknownIdf)
        // Restoring at zero stays at zero: 0, then delete 1, delete 2, restore 1, giving
        // deleteCount 1.
        session.onPushRestored()
        session.onPushDeleted()
        session.onPushDeleted()
        session.onPushRestored()
        session.endSession()
        // endSession keeps the counts, so the second impression repeats 0 and 1 but exits with
        // BackIdf.
        session.exitBack()
        session.endSession()

        assertEquals(
            listOf(PushEvent.Impression(0, 1, SearchIdf, UnknownIdf), PushEvent.Impression(0, 1, SearchIdf, BackIdf)),
            events
        )
    }
}
