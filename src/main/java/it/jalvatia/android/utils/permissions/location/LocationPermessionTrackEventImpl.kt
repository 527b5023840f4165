package it.jalvatia.android.utils.permissions.location

import com.melretec.sftracker.dvc.userpermission.PermissionGpsType

import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.utils.events.trackUserGpsPermission

/**
 * Reports the answer as the GPS permission state it leaves, against the one stored before; an
 * answer that leaves the state unchanged is not tracked.
 */
class LocationPermessionTrackEventImpl : LocationPermessionTrackEvent {

    override fun trackEventPermission(
        origin: RequestPermissionLocationOrigin,
        response: ResponsePermissionLocationType
    ) {
        trackUserGpsPermission(
            permissionTypeOld = PreferencesHelper.getUserGpsPermission(),
            permissionTypeNew = response.toPermissionGpsType(),
            permissionOrigin = origin.permissionOrigin
        )
    }

    private fun ResponsePermissionLocationType.toPermissionGpsType(): PermissionGpsType =
        when (this) {
            ResponsePermissionLocationType.ALL -> PermissionGpsType.ALWAYS
            ResponsePermissionLocationType.ONLY_FOREGROUND,
            ResponsePermissionLocationType.DONT_ASK_AGAIN_FOREGROUND -> PermissionGpsType.WHEN_USE_APP_OK
            ResponsePermissionLocationType.NONE,
            ResponsePermissionLocationType.DONT_ASK_AGAIN -> PermissionGpsType.WHEN_USE_APP_DENY
        }
}
