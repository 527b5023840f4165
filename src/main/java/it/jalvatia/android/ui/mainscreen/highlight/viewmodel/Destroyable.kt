package it.jalvatia.android.ui.mainscreen.highlight.viewmodel

/**
 * Something holding resources (native ads) that must be released when its screen goes away.
 */
interface Destroyable {
    fun releaseResources()
}
