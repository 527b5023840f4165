package it.jalvatia.android.ui.preferred.savedsearches.domain

import it.jalvatia.android.data.search.SavedSearchWithFilters

/**
 * Deletes one saved search with its filters.
 */
interface DeleteSavedSearchUseCase {
    suspend operator fun invoke(savedSearchWithFilters: SavedSearchWithFilters)
}
