/*
 * Shows the leave-review flow and passes user input (close, rating, send) to LeaveReviewViewModel.
 * It renders the step state and reacts to the one-shot actions, which either open the store, show
 * a toast or finish the activity. The activity finishes only when an action tells it to, so every
 * exit goes through the view model first.
 */
package it.jalvatia.android.ui.leavereview.flow

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ActivityLeaveReviewBinding
import it.jalvatia.android.utils.intent.ImplicitIntent
import kotlinx.coroutines.launch

/**
 * Full-screen leave-review flow opened by LeaveReviewActivityBuilder; the steps come from
 * LeaveReviewViewModel.
 */
class LeaveReviewActivity : Hilt_LeaveReviewActivity() {

    private val viewModel: LeaveReviewViewModel by viewModels()

    private lateinit var binding: ActivityLeaveReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaveReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.leaveReviewClose.setOnClickListener { viewModel.close() }
        // The fromUser check keeps rating changes made in code from counting as a rating. The
        // float is truncated, so 4.5 becomes 4 and leads to the feedback step.
        binding.leaveReviewRating.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) viewModel.onRating(rating.toInt())
        }
        binding.leaveReviewSend.setOnClickListener {
            // A null text becomes an empty string, and the sender decides whether that is
            // accepted.
            viewModel.sendFeedback(binding.leaveReviewFeedback.text?.toString().orEmpty())
        }

        // The impression is tracked on the first creation only, not again after a configuration
        // change.
        if (savedInstanceState == null) {
            viewModel.trackImpression()
        }

        // Both collectors stop when the activity stops and restart when it starts again. The step
        // is a StateFlow, so its latest value is shown again on restart. An action emitted while
        // stopped reaches no collector and does not come back.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.step.collect(::showStep) }
                launch { viewModel.actionViewFlow.collect(::onAction) }
            }
        }
    }

    /**
     * Back does not finish the activity directly: close() records the dismiss first and then emits
     * Close.
     */
    override fun onBackPressed() {
        viewModel.close()
    }

    private fun showStep(step: LeaveReviewViewModel.Step) {
        // The rating bar shows only on RATING, and the feedback field and send button show only on
        // FEEDBACK. THANKS shows just the title.
        binding.leaveReviewRating.visibility = visibleIf(step == LeaveReviewViewModel.Step.RATING)
        binding.leaveReviewFeedback.visibility = visibleIf(step == LeaveReviewViewModel.Step.FEEDBACK)
        binding.leaveReviewSend.visibility = visibleIf(step == LeaveReviewViewModel.Step.FEEDBACK)
        binding.leaveReviewTitle.setText(
            when (step) {
                LeaveReviewViewModel.Step.RATING -> R.string.leave_review_rating_title
                LeaveReviewViewModel.Step.FEEDBACK -> R.string.leave_review_feedback_title
                LeaveReviewViewModel.Step.THANKS -> R.string.leave_review_thanks_title
            }
        )
    }

    private fun onAction(action: LeaveReviewViewModel.ActionView) {
        when (action) {
            LeaveReviewViewModel.ActionView.OpenStore -> {
                ImplicitIntent.openPlayStore(this)
                finish()
            }
            // The limit in the message is read from remote config at the moment the toast is
            // built.
            LeaveReviewViewModel.ActionView.FeedbackTooLong -> Toast.makeText(
                this,
                getString(R.string.leave_review_feedback_too_long, viewModel.feedbackMaxLength),
                Toast.LENGTH_SHORT
            ).show()
            LeaveReviewViewModel.ActionView.Close -> finish()
        }
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
