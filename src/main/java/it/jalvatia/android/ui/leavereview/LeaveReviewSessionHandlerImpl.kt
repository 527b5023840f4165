/*
 * Decides whether the review banner may be shown, records how it was dismissed, and turns it back
 * on after a configured number of sessions. canShowBanner needs the remote feature flag, the
 * repository's visibility flow and a timing check for the calling screen. onDismiss saves the
 * dismiss type and current session number, then hides the banner. verifyTargetHasBeenReached later
 * measures sessions since that saved number.
 */
package it.jalvatia.android.ui.leavereview

import it.jalvatia.android.session.SessionPreference
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository
import it.jalvatia.android.utils.remoteconfig.LeaveReviewConfigData
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * This class represents the bridge between the business logic layer and the repository, where for
 * every action a ui client taps, it communicates to the repository the new data to store.
 * Here data are taken from the leave review repository and a custom session counting preference
 */
class LeaveReviewSessionHandlerImpl @Inject constructor(
    sessionCounterPreference: SessionPreference,
    leaveReviewRepository: LeaveReviewRepository,
    leaveReviewRemoteConfig: LeaveReviewRemoteConfig
) : LeaveReviewSessionHandler {

    private val sessionPreference = sessionCounterPreference
    private val repository = leaveReviewRepository
    private val remoteConfig = leaveReviewRemoteConfig

    /**
     * Config is fetched on first use and then reused for this instance's lifetime.
     */
    private val remoteConfigData: LeaveReviewConfigData by lazy {
        remoteConfig.getRemoteConfig()
    }

    override fun canShowBanner(from: LeaveReviewSessionHandler.From): Flow<Boolean> {
        if (remoteConfigData.isEnabled) {
            val canShowBannerRemember = repository.canShowTheBanner()
            // The timing check runs again for each value the visibility flow emits.
            return canShowBannerRemember.map { canShow ->
                canShow && repository.isTheCorrectTimeToShowTheBanner(from)
            }
        }
        // When the feature is disabled, a single false is emitted.
        return flowOf(false)
    }

    override suspend fun onDismiss(dismissType: LeaveReviewSessionHandler.DismissType) {
        if (dismissType == LeaveReviewSessionHandler.DismissType.FIVE_STARS) {
            // Only FIVE_STARS marks the review completed; the other types just record the
            // dismissal.
            repository.setLeaveReviewCompleted()
        }

        repository.setLeaveReviewType(dismissType)
        val sessionCount = sessionPreference.getSessionCount()
        // This stored session is the baseline that verifyTargetHasBeenReached subtracts from.
        repository.setLeaveReviewSession(sessionCount)
        repository.changeVisibility(canShowBanner = false)
    }

    override suspend fun verifyTargetHasBeenReached() {
        // Stops while the banner is already visible; an empty flow yields null and continues.
        if (repository.canShowTheBanner().firstOrNull() == true) {
            return
        }

        val sessionCount = sessionPreference.getSessionCount()
        val sessionLeaveReviewDismissed = repository.getLeaveReviewSession()

        // Example: dismissed at session 4, now session 7, with a duration of 3 gives 3, so the
        // banner turns back on; the test is equality, so it only matches that exact session.
        val sessionDuringDismiss = sessionCount - sessionLeaveReviewDismissed
        val isTheTimeToShowTheBanner =
            sessionDuringDismiss == remoteConfigData.dismissSessionDuration

        if (!isTheTimeToShowTheBanner) {
            return
        }

        repository.changeVisibility(canShowBanner = true)
    }
}
