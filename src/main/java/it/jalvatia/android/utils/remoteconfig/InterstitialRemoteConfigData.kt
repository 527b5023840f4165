package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * The interstitial of the viewer: the Ad Manager ad units for standard and premium flyers, the
 * Prebid ad unit and whether it is shown in immersive mode; empty when not configured.
 */
data class InterstitialRemoteConfigData(
    @SerializedName("dfp_adunit_interstitial")
    val dfpAdunitInterstitial: String = "",
    @SerializedName("dfp_adunit_interstitial_premium")
    val dfpAdunitInterstitialPremium: String = "",
    @SerializedName("prebid_adunit_interstitial")
    val prebidAdunitInterstitial: String? = null,
    @SerializedName("interstitial_immersive_mode_enabled")
    val interstitialImmersiveModeEnabled: Boolean = false
)
