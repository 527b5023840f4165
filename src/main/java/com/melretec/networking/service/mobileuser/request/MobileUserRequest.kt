package com.melretec.networking.service.mobileuser.request

/**
 * What the app tells about the device and the user when a mobile user is created.
 *
 * @property muid the id of a user migrated from another app, or null.
 * @property oidc the origin (marketplace) of a migrated user.
 */
class MobileUserRequest(
    val platformOsVersion: String,
    val platformSdkVersion: Int,
    val platformManufacturer: String,
    val platformModel: String,
    val platformDevice: String,
    val appName: String?,
    val appVersionName: String,
    val fcmToken: String?,
    val mobileUserLatitude: Double,
    val mobileUserLongitude: Double,
    val mobileUserPreferencesNotification: Int,
    val muid: String?,
    val oidc: String?
)
