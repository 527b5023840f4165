package it.jalvatia.android.ui.preferredretailers.data

/**
 * Sends the user's preferred retailers of the current country to the backend.
 */
interface SyncPreferredRetailers {
    /**
     * With force false the list is sent only while the last change is still unsent; force true
     * sends it in any case.
     */
    suspend fun sync(force: Boolean)
}
