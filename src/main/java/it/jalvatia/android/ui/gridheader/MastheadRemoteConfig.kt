/*
 * Reads the masthead ad configuration as a JSON string from Firebase Remote Config and parses it
 * with Gson. An empty string, a null parse result or any exception all produce a config built with
 * the no-argument constructor, so callers never get null.
 */
package it.jalvatia.android.ui.gridheader

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class MastheadRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<MastheadRemoteConfigData>() {

    override fun getRemoteConfig(): MastheadRemoteConfigData {
        return try {
            // A fresh read and a new Gson parse happen on every call; nothing parsed is kept
            // between calls.
            val configString = firebase.getInstance().getString(ADV_CONFIG)
            if (configString.isEmpty()) {
                MastheadRemoteConfigData()
            } else {
                Gson().fromJson(configString, MastheadRemoteConfigData::class.java) ?: MastheadRemoteConfigData()
            }
        } catch (e: Exception) {
            getDefaultValues()[ADV_CONFIG] as MastheadRemoteConfigData
        }
    }

    override fun getDefaultValues() = mapOf(
        ADV_CONFIG to MastheadRemoteConfigData()
    )

    private companion object {
        const val ADV_CONFIG = "adv_masthead_config_v2"
    }
}
