/*
 * Implements push settings storage by forwarding every read and write of the category bitmask and
 * the two alert toggles straight to PreferencesHelper. It keeps no state of its own, so each
 * getter reflects the latest save.
 */
package it.jalvatia.android.ui.drawer.push.settings

import it.jalvatia.android.data.local.preference.PreferencesHelper

class PushSettingsPreferenceDaoImpl : PushSettingsPreferenceDao {

    override fun getBitmask() = PreferencesHelper.getUserPreferencesShoppingAlertBitmask()

    override fun getPreferredRetailersEnabled() = PreferencesHelper.isPreferredRetailersAlertEnabled()

    override fun getMemoExpirationEnabled() = PreferencesHelper.isMemoExpiringAlertEnabled()

    /**
     * Stores the whole sum as given, so callers pass the combined bitmask of all selected
     * categories, not a single category.
     */
    override fun saveBitmask(bitmaskSum: Int) {
        PreferencesHelper.setUserPreferencesShoppingAlertBitmask(bitmaskSum)
    }

    override fun savePreferredRetailersEnabled(isChecked: Boolean) {
        PreferencesHelper.setPreferredRetailersAlertEnabled(isChecked)
    }

    override fun saveMemoExpirationEnabled(isChecked: Boolean) {
        PreferencesHelper.setMemoExpiringAlertEnabled(isChecked)
    }
}
