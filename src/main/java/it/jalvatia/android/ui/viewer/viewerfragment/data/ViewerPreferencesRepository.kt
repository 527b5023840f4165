/*
 * Contract for saving and observing whether the tooltip was shown.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.data

import kotlinx.coroutines.flow.Flow

interface ViewerPreferencesRepository {
    suspend fun setTooltipShown()

    fun getTooltipShownStatus(): Flow<Boolean>

}
