/*
 * Suspending single-method contract for persisting viewer preference changes.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

interface ViewerPreferencesUpdater {
    suspend fun update()
}
