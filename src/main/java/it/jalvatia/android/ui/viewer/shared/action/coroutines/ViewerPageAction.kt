package it.jalvatia.android.ui.viewer.shared.action.coroutines

/**
 * Requests the landing activity sends to every flyer page; only the visible page acts on them.
 */
sealed class ViewerPageAction {
    /** Take a screenshot of the visible page (the scissors action). */
    object MakeScreenshotFromScissors : ViewerPageAction()

    /** Bring the page back to its unzoomed size. */
    object ResetPageZoom : ViewerPageAction()
}
