package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Base URL of the media (covers, flyer pages, retailer logos). Gson keeps the default for a
 * missing key.
 */
data class CoverBaseUrlConfigData(
    @SerializedName("media_endpoint")
    val mediaEndpoint: String = ""
)
