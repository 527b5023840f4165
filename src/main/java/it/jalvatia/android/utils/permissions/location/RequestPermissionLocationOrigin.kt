package it.jalvatia.android.utils.permissions.location

import com.melretec.sftracker.dvc.userpermission.PermissionOrigin

/**
 * Where a location permission request came from; [permissionOrigin] is how the tracking names it.
 */
enum class RequestPermissionLocationOrigin(val permissionOrigin: PermissionOrigin) {
    ADDON_BANNER(PermissionOrigin.ADDON_LOCATION_BANNER),
    SYSTEM_SETTINGS(PermissionOrigin.SETTINGS)
}
