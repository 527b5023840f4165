/*
 * Reads viewer discovery settings as a JSON string from Firebase Remote Config and parses them
 * with Gson. An empty string, a null parse result or any thrown exception all yield a default
 * ViewerDiscoveryConfig, whose maxCount is 0.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class ViewerDiscoveryRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl(),
) : BaseRemoteConfig<ViewerDiscoveryConfig>() {

    private companion object {
        const val VIEWER_DISCOVERY_CONFIG = "viewer_discovery_config"
    }

    override fun getRemoteConfig(): ViewerDiscoveryConfig {
        return try {
            val config = firebase.getInstance().getString(VIEWER_DISCOVERY_CONFIG)
            if (config.isEmpty()) {
                ViewerDiscoveryConfig()
            } else {
                // fromJson returns null for input such as the literal null, so the elvis operator
                // falls back to defaults.
                Gson().fromJson(config, ViewerDiscoveryConfig::class.java) ?: ViewerDiscoveryConfig()
            }
        } catch (e: Exception) {
            getDefaultValues()[VIEWER_DISCOVERY_CONFIG] as ViewerDiscoveryConfig
        }
    }

    override fun getDefaultValues(): Map<String, ViewerDiscoveryConfig> {
        return mapOf(
            VIEWER_DISCOVERY_CONFIG to ViewerDiscoveryConfig()
        )
    }
}
