/*
 * Enumerates the leave-review type parameters, each holding its lowercase string form in value.
 */
package com.melretec.sftracker.dvc.leavereview

enum class LeaveReviewEventTypeParameter(val value: String) {
    LIKE("like"),
    UNLIKE("unlike"),
    LEAVE_REVIEW("leave_review"),
    FIVE_STAR("five_star"),
    FEEDBACK("feedback"),
    THANKS("thanks"),
    LATER("later"),
}
