/*
 * Keeps a single boolean flag in the viewer DataStore. setTooltipShown writes true, and
 * getTooltipShownStatus streams the flag, emitting again after each write.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ViewerPreferencesRepositoryImpl(private val context: Context) : ViewerPreferencesRepository {

    override suspend fun setTooltipShown() {
        getViewerPreferencesStore(context).edit {
            it[tooltipShownKey] = true
        }
    }

    override fun getTooltipShownStatus(): Flow<Boolean> = getViewerPreferencesStore(context)
            .data
            .map {
                // A missing key, as before any write, reads as false.
                it[tooltipShownKey] ?: false
            }


    companion object {
        private val tooltipShownKey = booleanPreferencesKey("tooltipShownKey")
    }

}
