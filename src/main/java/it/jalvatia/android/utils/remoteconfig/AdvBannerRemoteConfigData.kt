package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * The banner at the bottom of the viewer: its Ad Manager ad unit and its Prebid ad unit; empty
 * when not configured.
 */
data class AdvBannerRemoteConfigData(
    @SerializedName("dfp_adunit_viewer_banner")
    val dfpAdunitViewerBanner: String = "",
    @SerializedName("prebid_adunit_viewer_banner")
    val prebidAdunitViewerBanner: String? = null
)
