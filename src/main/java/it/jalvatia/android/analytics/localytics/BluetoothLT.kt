/*
 * Stores whether Bluetooth is on as an app-scope profile value: "1" when enabled and "0" when
 * disabled, under a localized key.
 */
package it.jalvatia.android.analytics.localytics

import it.jalvatia.android.R
import it.jalvatia.android.utils.DCResources

object BluetoothLT : BaseLT() {

    fun updateBluetoothStatus(bluetoothEnabled: Boolean) {
        setProfileForAppScope(
            key = DCResources.getString(R.string.lt_user_property_bluetooth_enabled),
            value = (if (bluetoothEnabled) 1 else 0).toString()
        )
    }
}
