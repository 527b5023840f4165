package it.jalvatia.android.ui.viewer.shared.emptystate

import android.view.View
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper.EmptyStateType
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView

/**
 * Shows and hides the viewer tab's empty-state view for its listener.
 */
class EmptyStateHelper(
    private val listener: EmptyStateListener,
    private val emptyStateView: EmptyStateView,
) {
    /**
     * Shows the state of [type] (with [message] in place of its own, when given); its button asks
     * the listener, which returns true when the state can go.
     */
    fun show(type: EmptyStateType, message: String? = null) {
        emptyStateView.setEmptyState(type)
        message?.let { emptyStateView.setEmptyMessage(it) }
        emptyStateView.setOnRetryListener { if (listener.onEmptyStateButtonClick(type)) hide() }
        emptyStateView.visibility = View.VISIBLE
        listener.onEmptyStateShown(type)
    }

    fun hide() {
        emptyStateView.visibility = View.GONE
    }
}
