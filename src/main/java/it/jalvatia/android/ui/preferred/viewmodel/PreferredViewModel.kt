/*
 * Exposes the saved-searches badge use case as a StateFlow bound to the ViewModel's scope.
 */
package it.jalvatia.android.ui.preferred.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.ui.preferred.savedsearches.domain.ShowBadgeForNewsAtSavedSearchesUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class PreferredViewModel(
        private val showBadgeForNewsAtSavedSearchesUseCase: ShowBadgeForNewsAtSavedSearchesUseCase
) : ViewModel() {

    /**
     * Collection continues for two seconds after the last subscriber leaves, so a quick
     * resubscribe, such as on rotation, reuses it; false is shown until the first emission.
     */
    val showBadge = showBadgeForNewsAtSavedSearchesUseCase()
            .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(2_000L),
                    initialValue = false,
            )
}
