package it.jalvatia.android.ui.map.viewmodel

import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyValue
import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationType

/**
 * One-shot actions of the location banner of the map: the snackbar pointing to the settings after
 * a "don't ask again", the system request to launch, a new position to show, a new banner copy.
 */
sealed class PositionBannerAction {
    object ShowSnackbar : PositionBannerAction()

    data class AskPermission(val permissionLocationType: RequestPermissionLocationType) : PositionBannerAction()

    object UpdatePosition : PositionBannerAction()

    data class UpdateCopy(val copy: LocationPermissionCopyValue?) : PositionBannerAction()
}
