/*
 * Reads one JSON string from the remote config instance and turns it into GhostOverConfigData. It
 * falls back to an all-default instance when the string is empty or when reading or parsing
 * throws.
 */
package com.melretec.ads.ghostover.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper

class GhostOverRemoteConfig(private val firebase: FirebaseRemoteConfigInstanceWrapper) :
    BaseRemoteConfig<GhostOverConfigData>() {
    override fun getRemoteConfig(): GhostOverConfigData {
        return try {
            val jsonValue = firebase.getInstance().getString(GHOSTOVER_CONFIG)
            // An empty string returns defaults without reaching the parser.
            if (jsonValue.isEmpty()) {
                return GhostOverConfigData()
            }

            // If Gson yields null, for example from the JSON text null, the !! throws and the
            // catch returns defaults.
            Gson().fromJson<GhostOverConfigData>(
                jsonValue,
                GhostOverConfigData::class.java
            )!!
        } catch (e: Exception) {
            getDefaultValues()[GHOSTOVER_CONFIG] as GhostOverConfigData
        }
    }

    override fun getDefaultValues(): Map<String, GhostOverConfigData> {
        return mapOf(GHOSTOVER_CONFIG to GhostOverConfigData())
    }

    companion object {
        @Deprecated("")
        const val GHOSTOVER_CONFIG = "ghostover_config_v2"
    }
}
