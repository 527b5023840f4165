/*
 * Exposes saved searches as UI state and deletes them on request. The use case's flow is mapped to
 * Content or Empty, begins with Loading and is shared as a StateFlow in viewModelScope.
 * deleteSavedSearch changes no state here, so the list shown only changes when that flow emits
 * again.
 */
package it.jalvatia.android.ui.preferred.savedsearches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.search.SavedSearchWithFilters
import it.jalvatia.android.ui.preferred.savedsearches.domain.DeleteSavedSearchUseCase
import it.jalvatia.android.ui.preferred.savedsearches.domain.GetSavedSearchesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PreferredSavedSearchesViewModel(
    getSavedSearchesUseCase: GetSavedSearchesUseCase,
    private val deleteSavedSearchUseCase: DeleteSavedSearchUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream collected for 5 seconds after the last collector
     * leaves. A brief gap, such as a configuration change, therefore neither restarts it nor shows
     * Loading again.
     */
    private val uiState = getSavedSearchesUseCase.get()
        .map { buildUiState(it) }
        .onStart { emit(PreferredSavedSearchesUiState.Loading) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PreferredSavedSearchesUiState.Loading
        )

    /**
     * An empty list becomes Empty rather than an empty Content. For example, [] gives Empty and a
     * list with one search gives Content.
     */
    private fun buildUiState(list: List<SavedSearchWithFilters>): PreferredSavedSearchesUiState {
        return if (list.isNotEmpty()) {
            PreferredSavedSearchesUiState.Content(list)
        } else {
            PreferredSavedSearchesUiState.Empty
        }
    }

    fun deleteSavedSearch(savedSearchWithFilters: SavedSearchWithFilters) {
        viewModelScope.launch(dispatcher) {
            deleteSavedSearchUseCase.invoke(savedSearchWithFilters)
        }
    }

    fun getUiState(): StateFlow<PreferredSavedSearchesUiState> {
        return uiState
    }
}
