package it.jalvatia.android.ui.leavereview.flow

/**
 * Sends the feedback the user wrote; fails when the message is longer than feedbackMaxLength.
 */
interface LeaveReviewFeedbackSender {
    fun sendFeedback(message: String, feedbackMaxLength: Int): Result<Unit>
}
