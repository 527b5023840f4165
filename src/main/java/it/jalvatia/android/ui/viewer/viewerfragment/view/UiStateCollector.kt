/*
 * Maps each UiState taken from a flow onto the viewer fragment. The content state sets container
 * visibility directly, loading, error, message and data states go through the fragment's
 * empty-state helper, and reload, empty, crossell and hidden states call fragment methods.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import android.view.View
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val fragment: ViewerFragment) : FlowCollector<UiState> {
    override suspend fun emit(uiState: UiState) {
        handleUiState(uiState)
    }

    private fun handleUiState(uiState: UiState) {
        when (uiState) {
            // This is the only branch that sets visibility itself: the content container is shown
            // and the empty container is removed from layout.
            UiState.ContentState -> {
                fragment.contentContainer.visibility = View.VISIBLE
                fragment.emptyContainer.visibility = View.GONE
            }

            UiState.LoadingState -> {
                fragment.emptyStateHelper.showLoading()
            }

            UiState.ErrorState -> {
                fragment.emptyStateHelper.showError()
            }

            is UiState.ReloadState -> fragment.showReload()

            is UiState.EmptyStateShown -> fragment.showEmptyState(uiState)

            is UiState.MessageState -> fragment.emptyStateHelper.showMessage(uiState.message)

            is UiState.DataState -> {
                // The state's bundle is passed to the helper unchanged.
                fragment.emptyStateHelper.showData(uiState.bundle)
            }

            is UiState.CrossellState -> fragment.showCrossell()

            UiState.HiddenState -> fragment.hideAll()
        }
    }
}
