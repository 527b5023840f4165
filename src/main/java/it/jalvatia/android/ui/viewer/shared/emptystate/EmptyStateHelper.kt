package it.jalvatia.android.ui.viewer.shared.emptystate

import android.view.View
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView

/**
 * Shows and hides the viewer tab's empty-state view for its listener.
 */
class EmptyStateHelper(
    private val listener: EmptyStateListener,
    private val emptyStateView: EmptyStateView,
) {
    fun hide() {
        emptyStateView.visibility = View.GONE
    }
}
