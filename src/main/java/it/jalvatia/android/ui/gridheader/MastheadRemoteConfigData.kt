package it.jalvatia.android.ui.gridheader

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The masthead (header banner) of the grids, from Remote Config: the Ad Manager ad units by
 * screen and the video pins by screen, with per-category pins keyed "v_ads_pin_category_<slug>".
 * All ads are off unless the JSON turns them on.
 */
data class MastheadRemoteConfigData(
    @SerializedName("show_ad_brand")
    val showAdBrand: Boolean = false,
    @SerializedName("dfp_adunit_home")
    val dfpAdunitHome: String? = null,
    @SerializedName("dfp_adunit_category")
    val dfpAdunitCategory: String? = null,
    @SerializedName("dfp_adunit_crossell")
    val dfpAdunitCrossell: String? = null,
    @SerializedName("prebid_adunit")
    val prebidAdunit: String? = null,
    @SerializedName("show_ad_video")
    val showAdVideo: Boolean = false,
    @SerializedName("v_ads_delay")
    val vAdsDelay: Long = 3L,
    @SerializedName("v_ads_pin_home")
    val vAdsPinHome: String? = null,
    @SerializedName("v_ads_pin_crossell")
    val vAdsPinCrossell: String? = null,
    @SerializedName("v_ads_pin_category_fallback")
    val vAdsPinCategoryFallback: String? = null,
    @SerializedName("v_ads_pin")
    val vAdsPin: JsonObject = JsonObject()
)
