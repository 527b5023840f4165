package it.jalvatia.android.ui.preferredretailers.data

/**
 * Turns on the push of the preferred retailers once per install.
 */
interface PushPreferredRetailersHandler {
    suspend fun enablePushPreferredRetailersIfNeeded()
}
