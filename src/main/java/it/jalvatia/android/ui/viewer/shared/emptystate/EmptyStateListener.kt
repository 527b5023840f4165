package it.jalvatia.android.ui.viewer.shared.emptystate

import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper

/**
 * Told when the viewer's empty state appears and when its button is tapped (true: handled).
 */
interface EmptyStateListener {
    fun onEmptyStateShown(type: EmptyStateHelper.EmptyStateType)

    fun onEmptyStateButtonClick(type: EmptyStateHelper.EmptyStateType): Boolean
}
