package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

/**
 * Actions the viewer tab performs on its pager.
 */
sealed class FragmentAction {
    /** Scroll the pager to this position (an index of the pager entries, not a page number). */
    data class ShowPageAction(val position: Int) : FragmentAction()
}
