package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString

/**
 * The native ads shown in lists: the ad unit, where they go (offset, then one every
 * [nativeAdsFrequency] items, or every [nativeAdsEmptyFrequency] in short lists) and the sources
 * (screen identifiers by name) that show them.
 */
data class NativeAdsRemoteConfigData(
    @SerializedName("native_ad_unit")
    val nativeAdUnit: String? = null,
    @SerializedName("native_ads_frequency")
    val nativeAdsFrequency: Int = 6,
    @SerializedName("native_ads_empty_frequency")
    val nativeAdsEmptyFrequency: Int = 3,
    @SerializedName("native_ads_offset")
    val nativeAdsOffset: Int = 2,
    @SerializedName("native_ads_enabled_sources")
    val nativeAdsEnabledSources: List<String>? = null
) {
    fun isNativeAdsEnabled(source: ImpressionIdentifier): Boolean =
        nativeAdsEnabledSources.orEmpty().contains(source.getSplunkNameOrEmptyString())
}
