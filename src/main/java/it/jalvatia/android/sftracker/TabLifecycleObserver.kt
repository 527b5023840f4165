package it.jalvatia.android.sftracker

/**
 * A tab's fragment that is told when the user leaves its tab, before the fragment is hidden, so it
 * can close what it tracks for the tab.
 */
interface TabLifecycleObserver {
    fun beforeHidingTab()
}
