/*
 * Boolean checks on the app's location permissions: background, foreground coarse or fine, coarse
 * only, all of them, and whether a permission given by an Int is granted or denied.
 */
package com.melretec.location.permission

/**
 * Checks the location permissions the app holds.
 */
interface LocationPermissionUtils {
    fun hasBackgroundLocationPermission(): Boolean

    fun hasForegroundCoarseLocationPermission(): Boolean

    fun hasForegroundFineLocationPermission(): Boolean

    fun hasOnlyCoarseLocationPermission(): Boolean

    fun checkPermissionIsDenied(permission: Int): Boolean

    fun checkPermissionIsGranted(permission: Int): Boolean

    fun hasAllLocationPermission(): Boolean
}
