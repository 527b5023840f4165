package it.jalvatia.android.utils.lifecycle

/**
 * A pager page told by LifecycleTracker when it becomes visible or invisible to the user.
 */
interface ViewerLifecycleListener {
    fun becomeVisibleToUser()

    fun becomeInvisibleToUser()
}
