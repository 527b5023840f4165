/*
 * Records a change of the user's location mode. Both the new mode and the stored mode are mapped
 * to SFTrackerLocationType. Only a mappable new mode that differs from the old one is saved and
 * sent as UserLocationMode.OnChange. By default the stored mode comes from PreferencesHelper and
 * the tracker from SFTrackerProvider.
 */
@file:JvmName("TrackUserLocationMode")

package it.jalvatia.android.utils.events

import com.melretec.location.data.model.LocationType
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.userlocationmode.SFTrackerLocationType
import com.melretec.sftracker.dvc.userlocationmode.UserLocationMode
import com.melretec.sftracker.dvc.userpermission.PermissionGpsType
import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Null, and any LocationType outside the three listed, maps to null.
 */
private fun LocationType?.toSfLocationType(): SFTrackerLocationType? {
    return when (this) {
        LocationType.DEFAULT -> SFTrackerLocationType.DEFAULT
        LocationType.MANUAL -> SFTrackerLocationType.MANUAL
        LocationType.GPS -> SFTrackerLocationType.GPS
        else -> null
    }
}

private fun SFTrackerLocationType?.isGpsType() = this == SFTrackerLocationType.GPS

@JvmOverloads
fun trackUserLocationMode(
    getPermissionGpsType: PermissionGpsType,
    locationTypeNew: LocationType,
    locationTypeOld: LocationType? = PreferencesHelper.getLocationMode(),
    sfTracker: SFTracker = SFTrackerProvider.get(),
    setUserLocationType: (locationType: LocationType) -> Unit = { locationType ->
        PreferencesHelper.setLocationMode(locationType)
    }
) {
    val sfLocationTypeOld = locationTypeOld.toSfLocationType()
    val sfLocationTypeNew = locationTypeNew.toSfLocationType()
    // A null old mode never equals a mapped new mode, so a first selection is still saved and
    // tracked with a null old value.
    if (sfLocationTypeNew == null || sfLocationTypeOld == sfLocationTypeNew) {
        return
    }
    setUserLocationType(locationTypeNew)
    // The GPS permission is attached only when the new mode is GPS. For example, switching from
    // GPS to MANUAL sends a null permission.
    val permission = if (!sfLocationTypeNew.isGpsType()) null else getPermissionGpsType
    sfTracker.trackEvent(
        UserLocationMode.OnChange(
            sfLocationTypeNew,
            sfLocationTypeOld,
            permission
        )
    )
}
