package it.jalvatia.android.ui.leavereview.data

import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import kotlinx.coroutines.flow.Flow

/**
 * The stored state of the leave-review banner.
 */
interface LeaveReviewRepository {
    /**
     * Emits whether the banner is visible, now and on every change; false once the review is
     * completed.
     */
    fun canShowTheBanner(): Flow<Boolean>

    suspend fun isTheCorrectTimeToShowTheBanner(from: LeaveReviewSessionHandler.From): Boolean

    suspend fun setLeaveReviewCompleted()

    suspend fun setLeaveReviewType(dismissType: LeaveReviewSessionHandler.DismissType)

    suspend fun setLeaveReviewSession(session: Int)

    suspend fun getLeaveReviewSession(): Int

    suspend fun changeVisibility(canShowBanner: Boolean)
}
