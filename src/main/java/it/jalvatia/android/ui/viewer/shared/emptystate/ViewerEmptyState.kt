package it.jalvatia.android.ui.viewer.shared.emptystate

import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper

/**
 * The host of the viewer's empty state (the landing activity).
 */
interface ViewerEmptyState {
    /** The retry button was tapped; true when the empty state can be hidden. */
    fun onEmptyStateRetry(type: EmptyStateHelper.EmptyStateType): Boolean

    fun onEmptyStateShow(type: EmptyStateHelper.EmptyStateType)

    /** The options menu depends on whether an empty state is shown. */
    fun invalidateMenuOptions()
}
