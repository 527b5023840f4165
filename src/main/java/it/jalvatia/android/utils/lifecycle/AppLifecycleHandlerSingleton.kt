/*
 * Keeps one lifecycle handler whose own delegate forwards each background or foreground event to
 * every registered delegate, in the order they were added.
 */
package it.jalvatia.android.utils.lifecycle

object AppLifecycleHandlerSingleton : AppLifecycleHandler(object : LifeCycleDelegate {
    override fun onAppBackgrounded() {
        AppLifecycleHandlerSingleton.delegates.forEach { it.onAppBackgrounded() }
    }

    override fun onAppForegrounded() {
        AppLifecycleHandlerSingleton.delegates.forEach { it.onAppForegrounded() }
    }
}) {
    // Duplicates are kept, so a delegate added twice is called twice, and each remove drops only
    // one copy.
    private val delegates = mutableListOf<LifeCycleDelegate>()

    fun addLifeCycleDelegate(delegate: LifeCycleDelegate) {
        delegates.add(delegate)
    }

    fun removeLifeCycleDelegate(delegate: LifeCycleDelegate) {
        delegates.remove(delegate)
    }
}
