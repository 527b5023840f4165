/*
 * Loads the shopping_alert_config JSON string from remote config into
 * ShoppingAlertRemoteConfigData. An empty value, a null parse result and any thrown exception each
 * end in the default data, whose enabled flag is false.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.RemoteConfigLoader
import com.melretec.common.remoteconfig.RemoteConfigProvider
import com.melretec.common.remoteconfig.RemoteConfigProviderImpl

internal class ShoppingAlertLoader(
    private val firebase: RemoteConfigProvider = RemoteConfigProviderImpl()
) : RemoteConfigLoader<ShoppingAlertRemoteConfigData>() {

    override fun loadValue(): ShoppingAlertRemoteConfigData = try {
        with(firebase.remoteConfig().getString("shopping_alert_config")) {
            // Gson is not called on an empty string, and a null result from fromJson is replaced
            // by defaults.
            if (isEmpty()) ShoppingAlertRemoteConfigData()
            else Gson().fromJson(this, ShoppingAlertRemoteConfigData::class.java) ?: ShoppingAlertRemoteConfigData()
        }
    } catch (e: Exception) {
        // The lookup key must match the one in defaultValues, or the cast would fail on null.
        defaultValues()["shopping_alert_config"] as ShoppingAlertRemoteConfigData
    }

    override fun defaultValues(): Map<String, ShoppingAlertRemoteConfigData> = mapOf("shopping_alert_config" to ShoppingAlertRemoteConfigData())

    private companion object
}
