/*
 * Reads the JSON under "bluetooth_config" into BluetoothRemoteConfigData from the Firebase remote
 * config instance that the wrapper hands out. It also registers the same default for that key with
 * BaseRemoteConfig.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class BluetoothRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<BluetoothRemoteConfigData>() {

    override fun getRemoteConfig(): BluetoothRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(BLUETOOTH_CONFIG)
            // An empty string, or a null from Gson, gives a fresh default instance.
            if (data.isEmpty()) BluetoothRemoteConfigData()
            else Gson().fromJson(data, BluetoothRemoteConfigData::class.java) ?: BluetoothRemoteConfigData()
        } catch (e: Exception) {
            // Any read or parse exception falls back to the entry in getDefaultValues, which
            // always holds this key, so getValue cannot throw here.
            getDefaultValues().getValue(BLUETOOTH_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, BluetoothRemoteConfigData> =
        mapOf(BLUETOOTH_CONFIG to BluetoothRemoteConfigData())

    companion object {
        const val BLUETOOTH_CONFIG = "bluetooth_config"
    }
}
