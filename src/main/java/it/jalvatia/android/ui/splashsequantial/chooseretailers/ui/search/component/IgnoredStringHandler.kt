/*
 * Accepts a string and discards it without doing anything.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.component

internal object IgnoredStringHandler {
    fun handle(@Suppress("UNUSED_PARAMETER") text: String) {
        // Do nothing
    }
}
