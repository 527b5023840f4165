package it.jalvatia.android.ui.leavereview

/**
 * Where the leave-review flow was opened from; LeaveReviewActivityBuilder passes it as an extra.
 */
enum class LeaveReviewScenario {
    BANNER
}
