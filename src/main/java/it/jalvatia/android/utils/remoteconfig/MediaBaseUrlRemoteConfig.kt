/*
 * Reads the media base URL from the JSON under "media_base_url_config" into
 * CoverBaseUrlConfigData. That class's only field, mediaEndpoint, defaults to an empty string, so
 * any failure leaves callers with an empty endpoint.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Follows the BaseRemoteConfig contract: getRemoteConfig parses the value, and getDefaultValues
 * registers the fallback under the same key.
 */
class MediaBaseUrlRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<CoverBaseUrlConfigData>() {

    /**
     * A blank value gives the defaults; a read or parse failure returns the registered default.
     */
    override fun getRemoteConfig(): CoverBaseUrlConfigData {
        return try {
            val data = firebase.getInstance().getString(MEDIA_BASE_URL_CONFIG)
            if (data.isEmpty()) CoverBaseUrlConfigData()
            else Gson().fromJson(data, CoverBaseUrlConfigData::class.java) ?: CoverBaseUrlConfigData()
        } catch (e: Exception) {
            // getValue finds the entry because getDefaultValues always maps MEDIA_BASE_URL_CONFIG.
            // If the key is renamed, both places must keep using the same constant.
            getDefaultValues().getValue(MEDIA_BASE_URL_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, CoverBaseUrlConfigData> =
        mapOf(MEDIA_BASE_URL_CONFIG to CoverBaseUrlConfigData())

    companion object {
        const val MEDIA_BASE_URL_CONFIG = "media_base_url_config"
    }
}
