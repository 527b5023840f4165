/*
 * Describes one app installation as a Gson JSON request body, carrying the device, app and SDK
 * versions, the timezone and the user's permission choices. Every property has a non-null Kotlin
 * type, so all thirteen fields must be supplied.
 */
package com.melmerio.sdk.networking.installation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UpdateInstallationRequestDTO(
    @SerializedName("networkID")
    val networkID: String,
    @SerializedName("installationID")
    val installationId: String,
    @SerializedName("appBuild")
    val appBuild: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("sdkVersion")
    val sdkVersion: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("profilationPermission")
    val profilingPermission: Boolean,
    @SerializedName("notificationPermission")
    val notificationPermission: Boolean,
    @SerializedName("locationPermissionExtended")
    val locationPermissionExtended: String,
    @SerializedName("interestBasedAdvPermission")
    val interestBasedAdvPermission: Boolean,
    @SerializedName("locationAccuracy")
    val locationAccuracy: String,
)
