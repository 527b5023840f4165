package it.jalvatia.android.utils.lifecycle

/**
 * A fragment told by FragmentUserVisibilityNotifier when it becomes visible or invisible to the
 * user (started and with its user-visible hint on).
 */
interface VisibilityListener {
    fun becomeVisibleToUser()

    fun becomeInvisibleToUser()
}
