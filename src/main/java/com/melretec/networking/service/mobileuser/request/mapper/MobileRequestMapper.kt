/*
 * Maps a MobileUserRequest into a MobileUserRequestDTO. Preferences and coordinates become
 * strings, platform fields are joined with semicolons, and the device's default time zone is
 * added. A private helper builds the optional settings block only when a muid is present, so
 * settings is null otherwise.
 */
package com.melretec.networking.service.mobileuser.request.mapper

import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.request.MobileUserRequestDTO
import com.melretec.networking.service.mobileuser.request.SettingsDTO
import java.util.Locale
import java.util.TimeZone

/**
 * Converts domain model [MobileUserRequest] to data object [SettingsDTO], or null when there is no muid to migrate
 */
private fun MobileUserRequest.toSettingsDTO(): SettingsDTO? {
    // A null muid ends the conversion here, which leaves settings null in the resulting DTO.
    val sMigratedId = muid ?: return null
    return SettingsDTO(melmerioMigrationMuid = sMigratedId, marketplaceOrigin = oidc)
}

/**
 * Converts domain model [MobileUserRequest] to data object [MobileUserRequestDTO]
 */
fun MobileUserRequest.toMobileUserDTO(): MobileUserRequestDTO {
    val preferencesAsString = mobileUserPreferencesNotification.toString()
    // Locale.US keeps the output the same whatever the device locale is. For example, appName
    // "Shop" with appVersionName "2.1" gives "Shop-2.1".
    val versionInfo = String.format(Locale.US, "%s-%s", appName, appVersionName)
    val systemInfoOs = platformOsVersion + ";" + platformSdkVersion
    val systemInfoDevice = platformManufacturer + ";" +
        platformModel + ";" +
        platformDevice
    val timeZoneId = TimeZone.getDefault().id
    val latitudeAsString = String.format(Locale.US, "%s", mobileUserLatitude.toString())
    val longitudeAsString = String.format(Locale.US, "%s", mobileUserLongitude.toString())
    // An empty token is treated like a missing one, so both cases send a null token.
    val deviceToken = fcmToken.takeUnless { fcmToken.isNullOrEmpty() }
    val settingsDto = toSettingsDTO()

    return MobileUserRequestDTO(
        preferences = preferencesAsString,
        latitude = latitudeAsString,
        longitude = longitudeAsString,
        token = deviceToken,
        version = versionInfo,
        systemInfoOs = systemInfoOs,
        osType = "Android",
        systemInfoDevice = systemInfoDevice,
        timeZoneId = timeZoneId,
        settings = settingsDto
    )
}
