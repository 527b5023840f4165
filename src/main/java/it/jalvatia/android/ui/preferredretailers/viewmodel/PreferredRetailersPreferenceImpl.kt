/*
 * Forwards both calls to the static PreferencesHelper, so the seen flag lives in that helper and
 * is shared by every instance.
 */
package it.jalvatia.android.ui.preferredretailers.viewmodel

import it.jalvatia.android.data.local.preference.PreferencesHelper

class PreferredRetailersPreferenceImpl : PreferredRetailersPreference {
    override fun isDiscoveryDialogNotificationRetailersSeen(): Boolean =
        PreferencesHelper.isDiscoveryDialogNotificationRetailersSeen()

    override fun setDiscoveryDialogNotificationRetailersSeen() =
        PreferencesHelper.setDiscoveryDialogNotificationRetailersSeen()
}
