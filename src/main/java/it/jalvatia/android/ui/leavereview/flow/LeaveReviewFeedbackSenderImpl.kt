/*
 * Checks a feedback message against a maximum length and, if it fits, tracks it as a leave-review
 * feedback event with the full-screen identifier. The outcome is returned as a Result.
 */
package it.jalvatia.android.ui.leavereview.flow

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEvent
import com.melretec.sftracker.dvc.session.identifiers.FullScreenIdf

class LeaveReviewFeedbackSenderImpl(
    private val tracker: SFTracker
) : LeaveReviewFeedbackSender {

    override fun sendFeedback(
        message: String,
        feedbackMaxLength: Int
    ): Result<Unit> = if (message.length > feedbackMaxLength) {
        // The limit is inclusive: with a limit of 500, a 500-character message is tracked, while
        // 501 characters fail and no event is sent.
        Result.failure(Throwable(message = "message exceeds the limit"))
    } else {
        tracker.trackEvent(LeaveReviewEvent.Feedback(FullScreenIdf, message))
        Result.success(Unit)
    }
}
