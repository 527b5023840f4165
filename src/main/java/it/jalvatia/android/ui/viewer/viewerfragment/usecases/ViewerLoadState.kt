package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType

/**
 * Outcome of loading the viewer, as ViewerViewModel maps it to a UiState.
 */
sealed class ViewerLoadState {
    object Loading : ViewerLoadState()
    object Error : ViewerLoadState()

    /** The flyer can't be shown here (e.g. expired); the category lets the user go on. */
    data class Message(val category: Category) : ViewerLoadState()

    /** The flyer has no pages to show; the category lets the user go on. */
    data class Data(val category: Category) : ViewerLoadState()

    data class Content(
        val flyerPages: List<FlyerPageType>,
        val viewerState: ViewerSharedState,
        val isReload: Boolean,
    ) : ViewerLoadState()
}
