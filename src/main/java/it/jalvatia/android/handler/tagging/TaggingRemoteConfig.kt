/*
 * Reads the tagging settings from a Firebase remote config string and parses them as JSON with
 * Gson into TaggingRemoteConfigData. An empty string, or any exception while reading or parsing,
 * yields the default, which has the flag off.
 */
package it.jalvatia.android.handler.tagging

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

internal class TaggingRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<TaggingRemoteConfigData>() {

    private companion object {
        const val KEY_CONFIG = "tagging_config"
    }

    override fun getDefaultValues(): Map<String, TaggingRemoteConfigData> = mapOf(
        KEY_CONFIG to TaggingRemoteConfigData()
    )

    override fun getRemoteConfig(): TaggingRemoteConfigData {

        // Example: an empty string for the key gives TaggingRemoteConfigData(isEnabled = false),
        // while malformed JSON throws and falls into the catch.
        return try {
            firebase.getInstance()
                .getString(KEY_CONFIG)
                .takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson<TaggingRemoteConfigData>(it, TaggingRemoteConfigData::class.java) }
                ?: TaggingRemoteConfigData()
        } catch (e: Exception) {
            getDefaultValues()[KEY_CONFIG] as TaggingRemoteConfigData
        }
    }
}
