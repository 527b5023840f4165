package it.jalvatia.android.utils.lifecycle

/**
 * For a page in a pager: the page is visible to the user while it is resumed and its menu is
 * visible (the pager shows the menu of the current page only). The listener is told on each
 * change, never twice in a row with the same state.
 */
class LifecycleTracker(private val listener: ViewerLifecycleListener) {

    private var isResumed = false
    private var isMenuVisible = true
    private var isVisible = false

    /** fragment method */
    fun onResume() {
        isResumed = true
        update()
    }

    /** fragment method */
    fun onPause() {
        isResumed = false
        update()
    }

    /** fragment method: setMenuVisibility */
    fun onMenuVisibilityChanged(visible: Boolean) {
        isMenuVisible = visible
        update()
    }

    private fun update() {
        val visible = isResumed && isMenuVisible
        if (visible == isVisible) return
        isVisible = visible
        if (visible) {
            listener.becomeVisibleToUser()
        } else {
            listener.becomeInvisibleToUser()
        }
    }
}
