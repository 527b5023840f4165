/*
 * Turns the JSON string under "adv_retailer_media_config" into the viewer's
 * AdvRetailerMediaConfig. getConfig reads the string from the RemoteConfigManager and parses it
 * with Gson into a private data class whose defaults stand in for any key that is left out. It
 * then copies that class's fields one by one into the model.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melretec.common.remoteconfig.RemoteConfigManager
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaConfig
import timber.log.Timber

/**
 * The retail media settings of the viewer ("adv_retailer_media_config"); a blank or malformed
 * value turns retail media off.
 */
class AdvRetailerMediaRemoteConfigAdapter(private val remoteConfigManager: RemoteConfigManager) {

    fun getConfig(): AdvRetailerMediaConfig {
        val data = try {
            // An empty string skips parsing, so the private defaults apply: enabled false, empty
            // ids, and zero delay and interval.
            remoteConfigManager.getString(ADV_RETAILER_MEDIA_CONFIG)
                .takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson(it, AdvRetailerMediaRemoteConfigData::class.java) }
        } catch (e: Exception) {
            // The failure is logged and then handled like an unset value.
            Timber.e(e)
            null
        } ?: AdvRetailerMediaRemoteConfigData()
        return AdvRetailerMediaConfig(
            enabled = data.enabled,
            adIdentifier = data.adIdentifier,
            placementId = data.placementId,
            bannerDelay = data.bannerDelay,
            pageInterval = data.pageInterval
        )
    }

    /**
     * Fields map to snake_case JSON keys, and a key missing from the JSON keeps the default
     * written here.
     */
    private data class AdvRetailerMediaRemoteConfigData(
        @SerializedName("enabled")
        val enabled: Boolean = false,
        @SerializedName("ad_identifier")
        val adIdentifier: String = "",
        @SerializedName("placement_id")
        val placementId: String = "",
        @SerializedName("banner_delay")
        val bannerDelay: Int = 0,
        @SerializedName("page_interval")
        val pageInterval: Int = 0
    )

    private companion object {
        const val ADV_RETAILER_MEDIA_CONFIG = "adv_retailer_media_config"
    }
}
