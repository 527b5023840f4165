/*
 * Fetches the discovery_config JSON string from Firebase Remote Config and parses it with Gson
 * into DiscoveryConfig. An empty string gives defaults, and any exception in fetch or parse
 * returns the default map's entry instead. The wrapper defaults to
 * FirebaseRemoteConfigInstanceWrapperImpl, but another can be passed in.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class DiscoveryRemoteConfig(
    private val firebaseWrapper: FirebaseRemoteConfigInstanceWrapper =
        FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<DiscoveryConfig>() {

    private companion object {
        const val DISCOVERY_CONFIG = "discovery_config"
    }

    override fun getRemoteConfig(): DiscoveryConfig {
        try {
            val json = firebaseWrapper.getInstance().getString(DISCOVERY_CONFIG)
            return if (json.isEmpty()) {
                DiscoveryConfig()
            } else {
                // A null result from Gson makes !! throw, which lands in the catch.
                Gson().fromJson(json, DiscoveryConfig::class.java)!!
            }
        } catch (e: Exception) {
            return getDefaultValues()[DISCOVERY_CONFIG] as DiscoveryConfig
        }
    }

    override fun getDefaultValues() = mapOf(
        DISCOVERY_CONFIG to DiscoveryConfig()
    )

}
