package it.jalvatia.android.utils.permissions.location

import it.jalvatia.android.utils.permissions.PermissionUtils

class LocationPermissionCopyImpl(
    private val locationAndroidUtils: LocationAndroidUtils,
    private val permissionUtils: PermissionUtils
) : LocationPermissionCopy {

    /**
     * Before Android Q there is no background permission, so the fine one is all that is asked.
     */
    override fun getCopy(origin: CopyLocationOrigin): LocationPermissionCopyValue? =
        when {
            !permissionUtils.hasForegroundFineLocationPermission() -> LocationPermissionCopyValue.FOREGROUND
            locationAndroidUtils.isPreAndroidQ() -> null
            !permissionUtils.hasBackgroundLocationPermission() -> LocationPermissionCopyValue.BACKGROUND
            else -> null
        }

    override fun getDontAskAgainCopy(): LocationPermissionCopyValue = LocationPermissionCopyValue.DONT_ASK_AGAIN
}
