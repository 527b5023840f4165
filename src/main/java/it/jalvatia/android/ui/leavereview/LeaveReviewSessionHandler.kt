package it.jalvatia.android.ui.leavereview

import kotlinx.coroutines.flow.Flow

/**
 * This interface represents the business logic layer for the leave review banner.
 * It should handle every type of control and the repository as well.
 */
interface LeaveReviewSessionHandler {

    /**
     * Only FIVE_STARS marks the review completed in onDismiss. The other types just hide the
     * banner until the session target is reached.
     */
    enum class DismissType(val value: Int) {
        CLOSE(1),
        FEEDBACK(2),
        FIVE_STARS(3);
    }

    /**
     * Passed to the repository, which decides whether this screen is the right moment to show the
     * banner.
     */
    enum class From {
        MENU,
        SAVING_LIST,
        PREFERRED_RETAILER
    }

    /**
     * This function returns true if the banner has filled all the requirements to be shown,
     * among which the Remote Config must enable the feature.
     */
    fun canShowBanner(from: From): Flow<Boolean>

    /**
     * This function is responsible for correctly handling the dismiss of the feature.
     * If the type is FIVE_STARS the leave review is marked as completed
     * Save the type of dismiss, example: user closed the banner
     * Save the session number when dismiss is called
     * Make banner invisible
     */
    suspend fun onDismiss(dismissType: DismissType)

    /**
     * This function is responsible for verifying that the session target has been reached when
     * a banner has been closed.
     * Repository must not show the banner and the session difference between the dismiss
     * session and the current one should match the Remote Config data value
     */
    suspend fun verifyTargetHasBeenReached()

}
