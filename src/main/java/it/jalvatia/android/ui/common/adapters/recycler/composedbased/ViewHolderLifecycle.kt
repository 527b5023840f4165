package it.jalvatia.android.ui.common.adapters.recycler.composedbased

/**
 * A view holder told when the screen holding its list pauses and resumes.
 */
interface ViewHolderLifecycle {
    fun onPause()
    fun onResume()
}
