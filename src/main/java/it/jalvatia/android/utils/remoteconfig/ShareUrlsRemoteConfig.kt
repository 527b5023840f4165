/*
 * Parses the JSON under "sharing_urls" into ShareUrlsConfigData with Gson on every call to
 * getRemoteConfig. The key constant is private, so only this class reads it and registers its
 * default.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads "sharing_urls" (the same reading as ShareUrlsLoader).
 */
class ShareUrlsRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<ShareUrlsConfigData>() {

    /**
     * An empty string or any exception during reading or parsing returns the defaults.
     */
    override fun getRemoteConfig(): ShareUrlsConfigData = try {
        with(firebase.getInstance().getString(KEY)) {
            // A literal null JSON makes Gson return null, which the elvis turns into a fresh
            // default, just as with an empty string.
            if (isEmpty()) ShareUrlsConfigData()
            else Gson().fromJson(this, ShareUrlsConfigData::class.java) ?: ShareUrlsConfigData()
        }
    } catch (e: Exception) {
        getDefaultValues().getValue(KEY)
    }

    /**
     * The single default entry is keyed by the same KEY, so getValue in the catch block cannot
     * miss.
     */
    override fun getDefaultValues(): Map<String, ShareUrlsConfigData> = mapOf(KEY to ShareUrlsConfigData())

    private companion object {
        const val KEY = "sharing_urls"
    }
}
