/*
 * Holds Bluetooth permission settings that Gson fills from snake_case JSON keys. Every parameter
 * has a default (off, 3, 2, 2), so keys missing from the JSON keep these values.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class BluetoothRemoteConfigData(
    @SerializedName("bluetooth_permission_on")
     val bluetoothPermissionOn: Boolean = false,
    @SerializedName("bluetooth_permission_max_count")
     val bluetoothPermissionMaxCount: Int = 3,
    @SerializedName("bluetooth_permission_session_offset")
     val bluetoothPermissionSessionOffSet: Int = 2,
    @SerializedName("bluetooth_permission_session_frequency")
     val bluetoothPermissionSessionFrequency: Int = 2
)
