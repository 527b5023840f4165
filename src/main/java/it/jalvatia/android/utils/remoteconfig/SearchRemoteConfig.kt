/*
 * Parses the JSON under "search_config" into SearchConfigData with Gson each time getRemoteConfig
 * is called. It also registers a default instance for that key with BaseRemoteConfig.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads "search_config" (the same reading as SearchConfigLoader).
 */
class SearchRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<SearchConfigData>() {

    /**
     * An empty string or any exception during reading or parsing returns the defaults.
     */
    override fun getRemoteConfig(): SearchConfigData = try {
        // with makes the fetched string the receiver, so isEmpty and this refer to the remote
        // value. A value that Gson parses to null also yields the defaults.
        with(firebase.getInstance().getString(KEY)) {
            if (isEmpty()) SearchConfigData()
            else Gson().fromJson(this, SearchConfigData::class.java) ?: SearchConfigData()
        }
    } catch (e: Exception) {
        getDefaultValues().getValue(KEY)
    }

    /**
     * Holds one entry under the same private KEY, so the lookup in the catch block always finds
     * it.
     */
    override fun getDefaultValues(): Map<String, SearchConfigData> = mapOf(KEY to SearchConfigData())

    private companion object {
        const val KEY = "search_config"
    }
}
