package it.jalvatia.android.ui.common.adapters.recycler.composedbased

/**
 * A view holder told by [ComposedBaseAdapter] when its view is attached to and detached from the
 * window.
 */
interface ViewHolderAttachDetachAware {
    fun onAttach()
    fun onDetach()
}
