package it.jalvatia.android.ui.leavereview

/**
 * Receives the taps on the leave-review banner (LeaveReviewBannerViewHolder).
 */
interface LeaveReviewBannerClickListener {
    fun onClickDismiss()
    fun onClickPositiveButton()
    fun onClickNegativeButton()
}
