package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType

/**
 * What the viewer tab shows, as ViewerViewModel emits it on viewerActions.
 */
sealed class UiState {
    object LoadingState : UiState()
    object ReloadState : UiState()
    object EmptyState : UiState()
    object ErrorState : UiState()
    data class MessageState(val category: Category) : UiState()
    data class DataState(val category: Category) : UiState()

    /**
     * The flyer is loaded: the pager entries, the shared state and the entry to start on.
     */
    data class ContentState(
        val flyerPages: List<FlyerPageType>,
        val viewerState: ViewerSharedState,
        val pageIndex: Int,
    ) : UiState()

    /** Discovery content may be shown (the flyer is not served through retail media). */
    object HiddenState : UiState()

    /** The next-flyer tooltip is due. */
    object TooltipState : UiState()
}
