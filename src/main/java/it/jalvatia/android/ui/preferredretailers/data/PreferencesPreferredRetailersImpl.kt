/*
 * Adapts the shared flags in PreferencesHelper for two steps to the PreferencesPreferredRetailers
 * interface: syncing preferred retailers with the API, and enabling push for them. Only the two
 * API-sync writes are wrapped in runCatching, so an exception there comes back as a failed Result.
 */
package it.jalvatia.android.ui.preferredretailers.data

import it.jalvatia.android.data.local.preference.PreferencesHelper

class PreferencesPreferredRetailersImpl : PreferencesPreferredRetailers {

    override fun resetSyncPreferredRetailersWithAPI(): Result<Unit> {
        return kotlin.runCatching {
            PreferencesHelper.resetSyncPreferredRetailersWithAPI()
        }
    }

    override fun setSyncPreferredRetailersWithAPIDone(): Result<Unit> {
        return kotlin.runCatching {
            PreferencesHelper.setSyncPreferredRetailersWithAPIDone()
        }
    }

    /**
     * Unlike the two writers above, these reads and the push setter call straight through, so any
     * exception from PreferencesHelper reaches the caller.
     */
    override fun isSyncPreferredRetailersWithAPIDone(): Boolean {
        return PreferencesHelper.isSyncPreferredRetailersWithAPIDone()
    }

    override fun isSyncPushPreferredRetailerDone(): Boolean {
        return PreferencesHelper.isSyncPushPreferredRetailerDone()
    }

    override fun setSyncPushPreferredRetailerDone() {
        PreferencesHelper.setSyncPushPreferredRetailerDone()
    }

}
