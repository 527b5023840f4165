/*
 * Parses "shopping_alert_config" into ShoppingAlertRemoteConfigData with Gson. The class is
 * internal, so only its own module can build it. It reads the instance from the Firebase wrapper
 * passed in, which by default is a new FirebaseRemoteConfigInstanceWrapperImpl.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads "shopping_alert_config" (the same reading as ShoppingAlertLoader).
 */
internal class ShoppingAlertRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<ShoppingAlertRemoteConfigData>() {

    /**
     * An empty string or any exception during reading or parsing returns the defaults.
     */
    override fun getRemoteConfig(): ShoppingAlertRemoteConfigData = try {
        with(firebase.getInstance().getString(KEY)) {
            // A value that Gson parses to null takes the same default as an empty one.
            if (isEmpty()) ShoppingAlertRemoteConfigData()
            else Gson().fromJson(this, ShoppingAlertRemoteConfigData::class.java) ?: ShoppingAlertRemoteConfigData()
        }
    } catch (e: Exception) {
        // getValue cannot miss, because getDefaultValues always maps KEY.
        getDefaultValues().getValue(KEY)
    }

    override fun getDefaultValues(): Map<String, ShoppingAlertRemoteConfigData> = mapOf(KEY to ShoppingAlertRemoteConfigData())

    private companion object {
        const val KEY = "shopping_alert_config"
    }
}
