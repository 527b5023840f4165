/*
 * Groups the leave-review events as data classes nested in a sealed class, and each one implements
 * Event rather than LeaveReviewEvent. Impression, Tap, Dismiss and FiveStarTap pair an origin
 * identifier with a type parameter.
 */
package com.melretec.sftracker.dvc.leavereview

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

sealed class LeaveReviewEvent {
    data class Impression(
        val origin: ImpressionIdentifier,
        val type: LeaveReviewEventTypeParameter
    ) : Event

    data class Tap(
        val origin: ImpressionIdentifier,
        val type: LeaveReviewEventTypeParameter
    ) : Event

    data class Dismiss(
        val origin: ImpressionIdentifier,
        val type: LeaveReviewEventTypeParameter
    ) : Event

    data class FiveStarTap(
        val origin: ImpressionIdentifier,
        val type: LeaveReviewEventTypeParameter
    ) : Event

    /**
     * Carries free-text feedback instead of a type parameter.
     */
    data class Feedback(
        val origin: ImpressionIdentifier,
        val feedback: String
    ) : Event
}
