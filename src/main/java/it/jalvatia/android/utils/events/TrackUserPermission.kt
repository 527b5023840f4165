/*
 * Tracks changes to the user's location permission. It stores the latest PermissionGpsType through
 * setUserGpsPermission (PreferencesHelper by default) and sends
 * UserPermissionEvent.OnUserGpsPermissionResponse to the SFTracker. checkPermissionLocationChange
 * compares the stored value with what PermissionUtils reports now. With nothing stored, it records
 * a first value with origin APP; otherwise it reports a change with origin SETTINGS.
 * trackUserGpsPermission serves callers that already know the old and new types and pass their own
 * origin and UI element.
 */
@file:JvmName("TrackUserPermission")

package it.jalvatia.android.utils.events

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.userpermission.PermissionGpsType
import com.melretec.sftracker.dvc.userpermission.PermissionOrigin
import com.melretec.sftracker.dvc.userpermission.PermissionUIElement
import com.melretec.sftracker.dvc.userpermission.UserPermissionEvent
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.utils.permissions.PermissionUtils

/**
 * A null stored permission means no value has been saved yet.
 */
private fun isPermissionUnset(permissionGpsType: PermissionGpsType?) = permissionGpsType == null

private fun isNoGps(permissionGpsType: PermissionGpsType?) =
    permissionGpsType == PermissionGpsType.NO_GPS

/**
 * Stores the first permission even when it is NO_GPS, but sends an event only for WHEN_USE_APP_OK
 * or ALWAYS. A stored NO_GPS then stops checkPermissionLocationChange from saving or sending later
 * SETTINGS changes.
 */
private fun trackFirstLocationPermission(
    permissionUtils: PermissionUtils,
    sfTracker: SFTracker,
    setUserGpsPermission: (gpsPermissionType: PermissionGpsType) -> Unit
) {
    val permission = getFirstCurrentLocationPermission(permissionUtils)
    setUserGpsPermission(permission)
    if (isNoGps(permission).not()) {
        sfTracker.trackEvent(
            UserPermissionEvent.OnUserGpsPermissionResponse(
                permissionTypeNew = permission,
                permissionOrigin = PermissionOrigin.APP
            )
        )
    }
}

/**
 * Trackare la modifica dei permessi
 */

@JvmOverloads
fun checkPermissionLocationChange(
    permissionUtils: PermissionUtils,
    sfTracker: SFTracker = SFTrackerProvider.get(),
    setUserGpsPermission: (gpsPermissionType: PermissionGpsType) -> Unit = { permissionType ->
        PreferencesHelper.setUserGpsPermission(permissionType)
    },
    permissionTypeOld: PermissionGpsType? = PreferencesHelper.getUserGpsPermission()
) {
    if (isPermissionUnset(permissionTypeOld)) {
        trackFirstLocationPermission(
            permissionUtils = permissionUtils,
            sfTracker = sfTracker,
            setUserGpsPermission = setUserGpsPermission
        )
    } else {
        val permissionNew = getCurrentLocationPermission(permissionUtils)
        // Nothing happens when the permission is unchanged or the stored value is NO_GPS. For
        // example, with WHEN_USE_APP_OK stored and both foreground and background now granted,
        // ALWAYS is saved and sent with origin SETTINGS.
        if (permissionTypeOld != permissionNew && isNoGps(permissionTypeOld).not()) {
            setUserGpsPermission(permissionNew)
            sfTracker.trackEvent(
                UserPermissionEvent.OnUserGpsPermissionResponse(
                    permissionTypeOld = permissionTypeOld,
                    permissionTypeNew = permissionNew,
                    permissionOrigin = PermissionOrigin.SETTINGS
                )
            )
        }
    }
}

/**
 * The coarse foreground permission decides first. Foreground without background gives
 * WHEN_USE_APP_OK, both give ALWAYS, and no foreground permission gives WHEN_USE_APP_DENY whatever
 * the background state.
 */
fun getCurrentLocationPermission(permissionUtils: PermissionUtils) = when {
    permissionUtils.run { hasForegroundCoarseLocationPermission() && !hasBackgroundLocationPermission() } ->
        PermissionGpsType.WHEN_USE_APP_OK
    permissionUtils.run { hasForegroundCoarseLocationPermission() && hasBackgroundLocationPermission() } ->
        PermissionGpsType.ALWAYS
    else -> PermissionGpsType.WHEN_USE_APP_DENY
}

/**
 * Uses the same checks as getCurrentLocationPermission, but a missing foreground permission yields
 * NO_GPS instead of WHEN_USE_APP_DENY.
 */
fun getFirstCurrentLocationPermission(permissionUtils: PermissionUtils) = when {
    permissionUtils.run { hasForegroundCoarseLocationPermission() && !hasBackgroundLocationPermission() } ->
        PermissionGpsType.WHEN_USE_APP_OK
    permissionUtils.run { hasForegroundCoarseLocationPermission() && hasBackgroundLocationPermission() } ->
        PermissionGpsType.ALWAYS
    else -> PermissionGpsType.NO_GPS
}

/**
 * Trackare la modifica dei permessi in specifici scenari.
 * Inviando i parametri, permissionOrigin e permissionElement, a seconda della schermata in cui cambiamo i permessi
 */

@JvmOverloads
fun trackUserGpsPermission(
    permissionTypeOld: PermissionGpsType?,
    permissionTypeNew: PermissionGpsType,
    permissionOrigin: PermissionOrigin,
    permissionElement: PermissionUIElement? = null,
    sfTracker: SFTracker = SFTrackerProvider.get(),
    setUserGpsPermission: (gpsPermissionType: PermissionGpsType) -> Unit = { permissionType ->
        PreferencesHelper.setUserGpsPermission(permissionType)
    }
) {
    // An unchanged type is neither stored nor sent; a null old type always counts as a change.
    if (permissionTypeOld == permissionTypeNew) return
    setUserGpsPermission(permissionTypeNew)
    sfTracker.trackEvent(
        UserPermissionEvent.OnUserGpsPermissionResponse(
            permissionTypeOld,
            permissionTypeNew,
            permissionOrigin,
            permissionElement
        )
    )
}
