/*
 * Describes the device object nested in the ad form request, mapping each Kotlin property to a
 * short JSON key, with some renamed, such as connectionType, limitAdTracking, pxRatio and
 * userAgent.
 */
package com.melmerio.sdk.networking.advertising.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep guards these reflected fields from shrinking. limitAdTracking is an Int rather than a
 * Boolean, so it is written as a number. Nullable fields such as h, w and the sha1 and md5 fields
 * may be null.
 */
@Keep
data class Device(
    @SerializedName("carrier")
    val carrier: Carrier,
    @SerializedName("connectiontype")
    val connectionType: Int,
    @SerializedName("devicetype")
    val deviceType: Int,
    @SerializedName("h")
    val h: Int?,
    @SerializedName("w")
    val w: Int?,
    @SerializedName("ifa")
    val ifa: String?,
    @SerializedName("language")
    val language: String,
    @SerializedName("lmt")
    val limitAdTracking: Int,
    @SerializedName("make")
    val make: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("os")
    val os: String,
    @SerializedName("osv")
    val osv: String?,
    @SerializedName("pxratio")
    val pxRatio: Float,
    @SerializedName("ua")
    val userAgent: String?,
    @SerializedName("didsha1")
    val didsha1: String?,
    @SerializedName("didmd5")
    val didmd5: String?,
    @SerializedName("dpidsha1")
    val dpidsha1: String?,
    @SerializedName("dpidmd5")
    val dpidmd5: String?,
    @SerializedName("macsha1")
    val macsha1: String?,
    @SerializedName("macmd5")
    val macmd5: String?,
)
