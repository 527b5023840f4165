package it.jalvatia.android.utils.permissions.domain

import it.jalvatia.android.utils.permissions.PermissionUtils
import javax.inject.Inject

/**
 * Whether the precise location may be read while the app is in use.
 */
class IsForegroundFineLocationPermissionGrantedUseCase @Inject constructor(
    private val permissionUtils: PermissionUtils
) {
    operator fun invoke(): Boolean = permissionUtils.hasForegroundFineLocationPermission()
}
