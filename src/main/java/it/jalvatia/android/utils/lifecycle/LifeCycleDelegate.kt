package it.jalvatia.android.utils.lifecycle

/**
 * Told when the whole app goes to the background or comes back to the foreground.
 */
interface LifeCycleDelegate {
    fun onAppBackgrounded()

    fun onAppForegrounded()
}
