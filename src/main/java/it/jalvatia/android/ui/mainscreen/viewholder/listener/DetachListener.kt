package it.jalvatia.android.ui.mainscreen.viewholder.listener

/**
 * A view holder that has work to stop when its view leaves the window.
 */
interface DetachListener {
    fun onViewDetached()
}
