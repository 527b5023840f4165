package it.jalvatia.android.ui.preferred.savedsearches.domain

import it.jalvatia.android.data.search.SavedSearchWithFilters
import kotlinx.coroutines.flow.Flow

/**
 * The user's saved searches with their filters, emitted again whenever they change.
 */
interface GetSavedSearchesUseCase {
    fun get(): Flow<List<SavedSearchWithFilters>>
}
