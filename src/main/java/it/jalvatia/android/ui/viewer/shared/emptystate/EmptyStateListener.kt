package it.jalvatia.android.ui.viewer.shared.emptystate

import it.jalvatia.android.ui.common.customviews.emptystate.EmptyState

/**
 * Told when the viewer's empty state appears and when its button is tapped (true: handled).
 */
interface EmptyStateListener {
    fun onEmptyStateShown(type: EmptyState.Type)

    fun onEmptyStateButtonClick(type: EmptyState.Type): Boolean
}
