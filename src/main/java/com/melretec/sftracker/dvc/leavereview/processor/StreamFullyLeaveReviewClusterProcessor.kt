/*
 * Turns each leave-review event into one StreamFully adapter call. Each of the five overrides
 * pairs a fixed event-type string from the companion object with a small attribute map keyed by
 * origin plus either type or feedback. Every map goes through removeNullAndEmptyValues before it
 * reaches adapter.process, so the adapter never sees the unfiltered map. The class keeps no state
 * besides the injected adapter, so the methods can be called in any order.
 */
package com.melretec.sftracker.dvc.leavereview.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString
import com.melretec.sftracker.base.session.removeNullAndEmptyValues
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEvent

/**
 * StreamFully leave review cluster
 */
class StreamFullyLeaveReviewClusterProcessor(
    private val adapter: StreamFullyAdapter
) : AbstractStreamFullyLeaveReviewClusterProcessor() {

    override fun processLeaveReviewDismiss(event: LeaveReviewEvent.Dismiss) {
        // Dismiss, five-star tap, impression and tap all send the same two keys, origin and the
        // event's type value; only the event-type string differs between them.
        adapter.process(
            EVENT_TYPE_DISMISS,
            mapOf(
                ORIGIN to event.origin.getSplunkNameOrEmptyString(),
                TYPE to event.type.value
            ).removeNullAndEmptyValues()
        )
    }

    override fun processLeaveReviewFeedback(event: LeaveReviewEvent.Feedback) {
        // Feedback sends the feedback text in place of type, so a feedback event never carries a
        // type entry.
        adapter.process(
            EVENT_TYPE_FEEDBACK,
            mapOf(
                ORIGIN to event.origin.getSplunkNameOrEmptyString(),
                FEEDBACK to event.feedback
            ).removeNullAndEmptyValues()
        )
    }

    override fun processLeaveReviewFiveStarTap(event: LeaveReviewEvent.FiveStarTap) {
        adapter.process(
            EVENT_TYPE_FIVE_STAR_TAP,
            mapOf(
                ORIGIN to event.origin.getSplunkNameOrEmptyString(),
                TYPE to event.type.value
            ).removeNullAndEmptyValues()
        )
    }

    override fun processLeaveReviewImpression(event: LeaveReviewEvent.Impression) {
        adapter.process(
            EVENT_TYPE_IMPRESSION,
            mapOf(
                ORIGIN to event.origin.getSplunkNameOrEmptyString(),
                TYPE to event.type.value
            ).removeNullAndEmptyValues()
        )
    }

    override fun processLeaveReviewTap(event: LeaveReviewEvent.Tap) {
        adapter.process(
            EVENT_TYPE_TAP,
            mapOf(
                ORIGIN to event.origin.getSplunkNameOrEmptyString(),
                TYPE to event.type.value
            ).removeNullAndEmptyValues()
        )
    }

    /**
     * The key names below are shared by all five maps, so renaming one changes every event that
     * uses it.
     */
    private companion object {
        const val EVENT_TYPE_DISMISS = "leave_review_dismiss"
        const val EVENT_TYPE_FEEDBACK = "leave_review_feedback"
        const val EVENT_TYPE_FIVE_STAR_TAP = "leave_review_five_star_tap"
        const val EVENT_TYPE_IMPRESSION = "leave_review_impression"
        const val EVENT_TYPE_TAP = "leave_review_tap"

        const val ORIGIN = "origin"
        const val TYPE = "type"
        const val FEEDBACK = "feedback"
    }
}
