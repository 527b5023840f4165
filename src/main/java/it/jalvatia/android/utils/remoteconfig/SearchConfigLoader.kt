/*
 * Reads the search_config string from remote config and turns it into SearchConfigData with Gson,
 * falling back to defaults on every failure path.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.RemoteConfigLoader
import com.melretec.common.remoteconfig.RemoteConfigProvider
import com.melretec.common.remoteconfig.RemoteConfigProviderImpl

/**
 * The provider defaults to RemoteConfigProviderImpl but can be replaced through the constructor.
 */
internal class SearchConfigLoader(
    private val firebase: RemoteConfigProvider = RemoteConfigProviderImpl()
) : RemoteConfigLoader<SearchConfigData>() {

    override fun loadValue(): SearchConfigData = try {
        with(firebase.remoteConfig().getString("search_config")) {
            // An empty string gives the defaults directly, and a null Gson result does the same.
            if (isEmpty()) SearchConfigData()
            else Gson().fromJson(this, SearchConfigData::class.java) ?: SearchConfigData()
        }
    } catch (e: Exception) {
        // Malformed JSON or a provider error lands here and returns the instance registered in
        // defaultValues.
        defaultValues()["search_config"] as SearchConfigData
    }

    override fun defaultValues(): Map<String, SearchConfigData> = mapOf("search_config" to SearchConfigData())

    private companion object
}
