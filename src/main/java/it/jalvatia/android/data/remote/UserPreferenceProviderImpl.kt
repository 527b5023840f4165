/*
 * Implements UserPreferenceProvider by forwarding reads and writes of the shopping alert bitmask
 * straight to PreferencesHelper, with no caching or checks.
 */
package it.jalvatia.android.data.remote

import it.jalvatia.android.data.local.preference.PreferencesHelper

class UserPreferenceProviderImpl : UserPreferenceProvider {

    override fun getUserPreferencesShoppingAlertBitmask() =
        PreferencesHelper.getUserPreferencesShoppingAlertBitmask()

    override fun setUserPreferencesShoppingAlertBitmask(bitmask: Int) =
        PreferencesHelper.setUserPreferencesShoppingAlertBitmask(bitmask)
}
