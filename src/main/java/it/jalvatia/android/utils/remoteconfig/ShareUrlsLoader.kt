/*
 * Reads the sharing_urls remote-config string and parses it into ShareUrlsConfigData with Gson. An
 * empty or unparsable value, or any exception, yields the default object with empty URLs.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.RemoteConfigLoader
import com.melretec.common.remoteconfig.RemoteConfigProvider
import com.melretec.common.remoteconfig.RemoteConfigProviderImpl

internal class ShareUrlsLoader(
    private val firebase: RemoteConfigProvider = RemoteConfigProviderImpl()
) : RemoteConfigLoader<ShareUrlsConfigData>() {

    override fun loadValue(): ShareUrlsConfigData = try {
        with(firebase.remoteConfig().getString("sharing_urls")) {
            // An empty string skips Gson, and a null parse result also falls back to defaults.
            if (isEmpty()) ShareUrlsConfigData()
            else Gson().fromJson(this, ShareUrlsConfigData::class.java) ?: ShareUrlsConfigData()
        }
    } catch (e: Exception) {
        // The cast works because defaultValues maps this exact key to a ShareUrlsConfigData.
        defaultValues()["sharing_urls"] as ShareUrlsConfigData
    }

    override fun defaultValues(): Map<String, ShareUrlsConfigData> = mapOf("sharing_urls" to ShareUrlsConfigData())

    private companion object
}
