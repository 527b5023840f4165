package it.jalvatia.android.ui.preferred.savedsearches

import it.jalvatia.android.data.search.SavedSearchWithFilters

/**
 * The saved searches screen: loading, no saved search, or the saved searches.
 */
sealed class PreferredSavedSearchesUiState {
    object Loading : PreferredSavedSearchesUiState()
    object Empty : PreferredSavedSearchesUiState()
    data class Content(val savedSearches: List<SavedSearchWithFilters>) : PreferredSavedSearchesUiState()
}
