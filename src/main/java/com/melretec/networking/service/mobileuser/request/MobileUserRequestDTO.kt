package com.melretec.networking.service.mobileuser.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the mobile user creation. Null values are left out of the JSON.
 */
data class MobileUserRequestDTO(
    @SerializedName("preferences")
    val preferences: String,
    @SerializedName("lat")
    val latitude: String,
    @SerializedName("lng")
    val longitude: String,
    @SerializedName("token")
    val token: String?,
    @SerializedName("version")
    val version: String,
    @SerializedName("system_info_os")
    val systemInfoOs: String,
    @SerializedName("os_type")
    val osType: String,
    @SerializedName("system_info_device")
    val systemInfoDevice: String,
    @SerializedName("time_zone")
    val timeZoneId: String,
    @SerializedName("settings")
    val settings: SettingsDTO?
)

/**
 * The user migrated from another app: its id and the app it comes from.
 */
data class SettingsDTO(
    @SerializedName("melmerio_migration_muid")
    val melmerioMigrationMuid: String,
    @SerializedName("marketplace_origin")
    val marketplaceOrigin: String?
)
