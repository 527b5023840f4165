/*
 * Shows and hides one EmptyStateView for the viewer, choosing between disconnected, API error,
 * expired flyer and expired-flyer-from-push states, and reports each change to a ViewerEmptyState.
 * Every public show method goes through showEmptyState. That method sets the type, writes a
 * category-based message for the two expired types and attaches a retry listener. It then makes
 * the view visible, records the type and calls onEmptyStateShow followed by invalidateMenuOptions.
 * Whether a state is showing is read from the view's visibility, while emptyStateType keeps the
 * last type shown even after hiding.
 */
package it.jalvatia.android.ui.viewer.shared.emptystate

import android.view.View
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import java.util.Locale

class ViewerEmptyStateHelper(
    private val viewerEmptyState: ViewerEmptyState,
    private val emptyStateView: EmptyStateView
) {

    /**
     * Last type shown, never reset on hide, so the guards below pair it with isShowingEmptyState
     * to mean "this type is visible now".
     */
    private var emptyStateType = EmptyStateHelper.EmptyStateType.EMPTY_STATE_NO_CONTENT

    /**
     * For any other type nothing happens here, leaving whatever message setEmptyState applied; the
     * category name is uppercased with Locale.US so the result does not vary with the device
     * locale.
     */
    private fun showExpiredMessage(type: EmptyStateHelper.EmptyStateType, category: Category) {
        if (type == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH) {
            val message = emptyStateView.context
                .getString(
                    R.string.empty_state_expired_flyer_message_from_push,
                    category.name.uppercase(Locale.US)
                )
            emptyStateView.setEmptyMessage(message)
        }
        if (type == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER) {
            val message = emptyStateView.context
                .getString(
                    R.string.empty_state_expired_flyer_message,
                    category.name.uppercase(Locale.US)
                )
            emptyStateView.setEmptyMessage(message)
        }
    }

    /**
     * Mostra un [EmptyStateView] con un certo [EmptyStateHelper.EmptyStateType]
     * impostando una eventuale callback da eseguire quando viene cliccato un bottone
     */
    private fun showEmptyState(type: EmptyStateHelper.EmptyStateType, category: Category?) {
        emptyStateView.setEmptyState(type)
        if (category != null && isExpiredFlyerState(type)) {
            showExpiredMessage(type, category)
        }
        // The listener captures this call's type and is replaced on every show, so a retry always
        // reports the most recently shown type; the view is hidden only when onEmptyStateRetry
        // returns true.
        emptyStateView.setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
            override fun onRetryClick(v: View) {
                if (!viewerEmptyState.onEmptyStateRetry(type)) return
                hideEmptyState()
            }
        })
        emptyStateView.visibility = View.VISIBLE
        // Visibility and type are set before the callbacks run, so a callback reading
        // isShowingEmptyState sees true.
        emptyStateType = type
        viewerEmptyState.onEmptyStateShow(type)
        viewerEmptyState.invalidateMenuOptions()
    }

    fun showConnectionEmptyState() {
        showEmptyState(
            EmptyStateHelper.EmptyStateType.EMPTY_STATE_VIEWER_DISCONNECTED,
            null
        )
    }

    fun showErrorEmptyState() {
        // A visible disconnected state wins over an API error, but an API error still replaces any
        // other visible state, including an expired one.
        if (emptyStateType == EmptyStateHelper.EmptyStateType.EMPTY_STATE_VIEWER_DISCONNECTED && isShowingEmptyState) {
            return
        }
        showEmptyState(
            EmptyStateHelper.EmptyStateType.EMPTY_STATE_VIEWER_API_ERROR,
            null
        )
    }

    fun showExpiredEmptyState(category: Category) {
        // Skips re-showing the same visible expired state, which would otherwise reset the
        // listener and fire the callbacks again; switching from the push variant still goes
        // through.
        if (emptyStateType == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER && isShowingEmptyState) {
            return
        }
        showEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER, category)
    }

    fun showExpiredEmptyStateFromPush(category: Category) {
        if (emptyStateType == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH && isShowingEmptyState) {
            return
        }
        showEmptyState(
            EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH,
            category
        )
    }

    /**
     * Nasconde qualsiasi [it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView] mostrato
     */
    fun hideEmptyState() {
        // emptyStateType is left unchanged.
        emptyStateView.visibility = View.GONE
        viewerEmptyState.invalidateMenuOptions()
    }

    /**
     * Computed from the view on every read instead of a stored flag.
     */
    val isShowingEmptyState: Boolean
        get() = emptyStateView.visibility == View.VISIBLE

    private fun isExpiredFlyerState(type: EmptyStateHelper.EmptyStateType): Boolean {
        return type == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH || type == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER
    }
}
