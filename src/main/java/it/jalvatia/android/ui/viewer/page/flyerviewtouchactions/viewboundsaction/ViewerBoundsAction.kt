package it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewboundsaction

/**
 * Told by a zoomed flyer page when a scroll pushes against the left or right edge of the page, so
 * the pager may take the gesture over.
 */
interface ViewerBoundsAction {
    fun onViewerBoundsReached(towardsNextPage: Boolean)
}
