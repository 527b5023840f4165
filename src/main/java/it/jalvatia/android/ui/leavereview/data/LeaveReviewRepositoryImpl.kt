/*
 * Keeps the banner state under four preference keys: a visibility flag, a completed flag, the type
 * of the last dismiss and the session of the last dismiss. Reads either map the live data or take
 * one snapshot with first(), while each setter is a single DataStore edit, which writes atomically
 * and suspends until the change is persisted.
 */
package it.jalvatia.android.ui.leavereview.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the banner state in the app's preferences DataStore. Until the first dismiss the banner
 * counts as visible.
 */
class LeaveReviewRepositoryImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : LeaveReviewRepository {

    /**
     * A completed review overrides the visibility flag, and a missing visibility flag counts as
     * true. With nothing stored this gives true, with CAN_SHOW false it gives false, and with
     * COMPLETED true it gives false whatever CAN_SHOW holds.
     */
    override fun canShowTheBanner(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[COMPLETED] != true && preferences[CAN_SHOW] ?: true
    }

    /**
     * Every screen may show the banner while the review is not completed.
     */
    override suspend fun isTheCorrectTimeToShowTheBanner(from: LeaveReviewSessionHandler.From): Boolean =
        dataStore.data.first()[COMPLETED] != true

    override suspend fun setLeaveReviewCompleted() {
        dataStore.edit { it[COMPLETED] = true }
    }

    override suspend fun setLeaveReviewType(dismissType: LeaveReviewSessionHandler.DismissType) {
        // Stores the int value of the type rather than the enum, so the values must stay stable
        // across app updates.
        dataStore.edit { it[DISMISS_TYPE] = dismissType.value }
    }

    override suspend fun setLeaveReviewSession(session: Int) {
        dataStore.edit { it[DISMISS_SESSION] = session }
    }

    /**
     * Gives 0 until a dismiss session has been stored.
     */
    override suspend fun getLeaveReviewSession(): Int =
        dataStore.data.first()[DISMISS_SESSION] ?: 0

    override suspend fun changeVisibility(canShowBanner: Boolean) {
        dataStore.edit { it[CAN_SHOW] = canShowBanner }
    }

    private companion object {
        val CAN_SHOW = booleanPreferencesKey("leave_review_can_show")
        val COMPLETED = booleanPreferencesKey("leave_review_completed")
        val DISMISS_TYPE = intPreferencesKey("leave_review_dismiss_type")
        val DISMISS_SESSION = intPreferencesKey("leave_review_dismiss_session")
    }
}
