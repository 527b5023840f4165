/*
 * Gson-mapped share URLs for flyers, each an empty string when its JSON key is absent.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class ShareUrlsConfigData(
    @SerializedName("flyer")
    val shareFlyerUrl: String = "",
    @SerializedName("flyer_gib")
    val shareFlyerGibUrl: String = ""
)
