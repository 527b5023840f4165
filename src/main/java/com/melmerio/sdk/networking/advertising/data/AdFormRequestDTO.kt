/*
 * Holds the body of an ad form request for Gson, with each property written under the JSON key in
 * its SerializedName and with app and device nested as objects.
 */
package com.melmerio.sdk.networking.advertising.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing these fields, which Gson reads by reflection.
 */
@Keep
data class AdFormRequestDTO(
    @SerializedName("master_tag_id")
    val masterTagId: Int,
    @SerializedName("creative_dimensions")
    val creativeDimensions: List<String>,
    @SerializedName("version")
    val version: String,
    @SerializedName("accepted_languages")
    val acceptedLanguages: String,
    @SerializedName("type")
    val placementType: String,
    @SerializedName("aid")
    val advertisingId: String?,
    @SerializedName("sdk_version")
    val sdkVersion: String,

    @SerializedName("keyvalues")
    val customData: List<Entry>?,

    @SerializedName("app")
    val app: App,
    @SerializedName("device")
    val device: Device,
)
