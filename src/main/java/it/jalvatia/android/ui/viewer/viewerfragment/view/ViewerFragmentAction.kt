package it.jalvatia.android.ui.viewer.viewerfragment.view

/**
 * Requests the landing activity sends to the viewer tab.
 */
enum class ViewerFragmentAction {
    /** Close the overlays shown over the viewer (discovery). */
    DISMISS_ACTIONS,
}
