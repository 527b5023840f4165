/*
 * Keeps the current step in stepFlow (RATING, then FEEDBACK, then THANKS) and one-shot UI actions
 * in actionFlow. Each way out records a dismiss through the session handler with its own type:
 * FIVE_STARS before the store opens, FEEDBACK after a sent message, and CLOSE when the user leaves
 * early. Tracker events are sent for the impression, the taps and the dismiss.
 */
package it.jalvatia.android.ui.leavereview.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEvent
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEventTypeParameter
import com.melretec.sftracker.dvc.session.identifiers.FullScreenIdf
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The full-screen leave-review flow: the user rates the app; five stars send them to the store,
 * fewer ask for a feedback message, and after it a thank-you step is shown.
 */
@HiltViewModel
class LeaveReviewViewModel @Inject constructor(
    private val remoteConfig: LeaveReviewRemoteConfig,
    private val feedbackSender: LeaveReviewFeedbackSender,
    private val sessionHandler: LeaveReviewSessionHandler,
    private val tracker: SFTracker
) : ViewModel() {

    enum class Step {
        RATING,
        FEEDBACK,
        THANKS
    }

    sealed class ActionView {
        object OpenStore : ActionView()
        object FeedbackTooLong : ActionView()
        object Close : ActionView()
    }

    private val stepFlow = MutableStateFlow(Step.RATING)
    val step: StateFlow<Step> = stepFlow

    /**
     * The spare buffer slot lets tryEmit in sendFeedback succeed without suspending. With no
     * collector, an emission is dropped.
     */
    private val actionFlow = MutableSharedFlow<ActionView>(extraBufferCapacity = 1)
    val actionViewFlow: SharedFlow<ActionView> = actionFlow

    /**
     * Read on every access, so a new remote config value applies without recreating the view
     * model.
     */
    val feedbackMaxLength: Int
        get() = remoteConfig.getRemoteConfig().feedbackMaxLength

    fun trackImpression() =
        tracker.trackEvent(LeaveReviewEvent.Impression(FullScreenIdf, LeaveReviewEventTypeParameter.LEAVE_REVIEW))

    fun onRating(stars: Int) {
        // Five stars or more open the store, 1 to 4 stars move to feedback, and 0 (a cleared
        // rating) does nothing. The dismiss is stored before OpenStore is emitted, so the activity
        // finishes only after that write.
        if (stars >= MAX_STARS) {
            tracker.trackEvent(LeaveReviewEvent.FiveStarTap(FullScreenIdf, LeaveReviewEventTypeParameter.FIVE_STAR))
            viewModelScope.launch {
                sessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.FIVE_STARS)
                actionFlow.emit(ActionView.OpenStore)
            }
        } else if (stars > 0) {
            tracker.trackEvent(LeaveReviewEvent.Tap(FullScreenIdf, LeaveReviewEventTypeParameter.FEEDBACK))
            stepFlow.value = Step.FEEDBACK
        }
    }

    /**
     * The sender runs synchronously. On success the dismiss is written in the background while the
     * step moves to THANKS at once. Any failure is reported as too long.
     */
    fun sendFeedback(message: String) {
        feedbackSender.sendFeedback(message, feedbackMaxLength)
            .onSuccess {
                viewModelScope.launch {
                    sessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.FEEDBACK)
                }
                stepFlow.value = Step.THANKS
            }
            .onFailure { actionFlow.tryEmit(ActionView.FeedbackTooLong) }
    }

    /**
     * Closing before the end counts as a dismiss; after the thank-you step the dismiss is already
     * stored.
     */
    fun close() {
        viewModelScope.launch {
            // The step is read inside the coroutine. After THANKS the FEEDBACK dismiss was already
            // written, so no second dismiss is recorded.
            if (stepFlow.value != Step.THANKS) {
                tracker.trackEvent(LeaveReviewEvent.Dismiss(FullScreenIdf, LeaveReviewEventTypeParameter.LATER))
                sessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.CLOSE)
            }
            actionFlow.emit(ActionView.Close)
        }
    }

    private companion object {
        const val MAX_STARS = 5
    }
}
