package com.melmerio.sdk.proximity.entity

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * @property deeplink deeplink of the notification
 * @property imageUrl url of the image to display on the notification
 */
@Keep
@Suppress("LongParameterList")
internal data class PrxNotificationData (
    @SerializedName("deeplink") val deeplink: String,
    @SerializedName("image") val imageUrl: String,
    @SerializedName("filters") val filters: Map<String, PrxCampaignApp>?,
) {
  override fun toString(): String {
    val gson = Gson()
    return gson.toJson(this)
  }
}
