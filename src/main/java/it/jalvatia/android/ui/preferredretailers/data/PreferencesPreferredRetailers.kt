package it.jalvatia.android.ui.preferredretailers.data

/**
 * The flags that tell whether the preferred retailers, and their push subscription, have been
 * sent to the backend for the current country.
 */
interface PreferencesPreferredRetailers {
    fun resetSyncPreferredRetailersWithAPI(): Result<Unit>
    fun setSyncPreferredRetailersWithAPIDone(): Result<Unit>
    fun isSyncPreferredRetailersWithAPIDone(): Boolean
    fun isSyncPushPreferredRetailerDone(): Boolean
    fun setSyncPushPreferredRetailerDone()
}
