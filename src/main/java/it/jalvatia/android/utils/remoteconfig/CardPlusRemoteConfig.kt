/*
 * Reads the Card Plus JSON string from Firebase Remote Config under one key and turns it into
 * CardPlusRemoteConfigData with Gson. It falls back to an all-default instance when the string is
 * blank, when it parses to null, or when any step throws.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class CardPlusRemoteConfig constructor(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<CardPlusRemoteConfigData>() {


    /**
     * No defaults are registered here, so each fallback in getRemoteConfig builds its own default
     * instance.
     */
    override fun getDefaultValues(): Map<String, CardPlusRemoteConfigData> =
        emptyMap()

    override fun getRemoteConfig(): CardPlusRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(CP_KEY)
            // isBlank also treats a whitespace-only value as missing.
            if (data.isBlank()) {
                CardPlusRemoteConfigData()
            } else {
                Gson().fromJson(data, CardPlusRemoteConfigData::class.java) ?: CardPlusRemoteConfigData()
            }
        } catch (e: Exception) {
            CardPlusRemoteConfigData()
        }
    }

    private companion object {
        @Deprecated(message = "for configuration use array instead")
        const val CP_KEY = "cp_config"
    }

}
