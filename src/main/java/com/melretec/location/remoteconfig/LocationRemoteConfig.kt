/*
 * Reads one JSON string from Firebase Remote Config under a single key and parses it with Gson
 * into LocationRemoteConfigData. It falls back to a default object whenever the value is missing
 * or can't be read.
 */
package com.melretec.location.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class LocationRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<LocationRemoteConfigData>() {

    private companion object {
        const val LOCATION_CONFIG = "location_config"
    }

    override fun getDefaultValues(): Map<String, LocationRemoteConfigData> = mapOf(
        LOCATION_CONFIG to LocationRemoteConfigData()
    )

    /**
     * An empty value, a literal "null" or a parse error all give the defaults.
     */
    override fun getRemoteConfig(): LocationRemoteConfigData {
        return try {
            firebase.getInstance()
                .getString(LOCATION_CONFIG)
                .takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson(it, LocationRemoteConfigData::class.java) }
                ?: LocationRemoteConfigData()
        } catch (e: Exception) {
            // Catches any exception from the Firebase instance or from Gson. getDefaultValues
            // always maps this key to a LocationRemoteConfigData, so the cast holds.
            getDefaultValues()[LOCATION_CONFIG] as LocationRemoteConfigData
        }
    }
}
