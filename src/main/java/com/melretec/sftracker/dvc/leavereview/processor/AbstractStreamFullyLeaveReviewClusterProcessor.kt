/*
 * Subclasses handle the five leave-review variants through one abstract method each, and the final
 * process routes any Event to them by its runtime type.
 */
package com.melretec.sftracker.dvc.leavereview.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEvent

/**
 * Dispatches LeaveReviewEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullyLeaveReviewClusterProcessor : ClusterProcessor {

    /**
     * Final, so subclasses cannot bypass this dispatch.
     */
    final override fun process(event: Event) {
        // A when statement over Event need not be exhaustive, so there is no else branch: events
        // of other types, or a LeaveReviewEvent variant not listed here, reach no handler.
        when (event) {
            is LeaveReviewEvent.Dismiss -> processLeaveReviewDismiss(event)
            is LeaveReviewEvent.Feedback -> processLeaveReviewFeedback(event)
            is LeaveReviewEvent.FiveStarTap -> processLeaveReviewFiveStarTap(event)
            is LeaveReviewEvent.Impression -> processLeaveReviewImpression(event)
            is LeaveReviewEvent.Tap -> processLeaveReviewTap(event)
        }
    }

    abstract fun processLeaveReviewDismiss(event: LeaveReviewEvent.Dismiss)

    abstract fun processLeaveReviewFeedback(event: LeaveReviewEvent.Feedback)

    abstract fun processLeaveReviewFiveStarTap(event: LeaveReviewEvent.FiveStarTap)

    abstract fun processLeaveReviewImpression(event: LeaveReviewEvent.Impression)

    abstract fun processLeaveReviewTap(event: LeaveReviewEvent.Tap)
}
