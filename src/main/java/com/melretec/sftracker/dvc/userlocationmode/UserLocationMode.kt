/*
 * Defines the event raised when the user's location mode changes.
 */
package com.melretec.sftracker.dvc.userlocationmode

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.userpermission.PermissionGpsType

sealed class UserLocationMode {

    /**
     * Only the new type is required; the old type and the GPS permission type default to null when
     * omitted.
     */
    data class OnChange(
        val locationTypeNew: SFTrackerLocationType,
        val locationTypeOld: SFTrackerLocationType? = null,
        val permissionGpsType: PermissionGpsType? = null,
    ) : Event
}
