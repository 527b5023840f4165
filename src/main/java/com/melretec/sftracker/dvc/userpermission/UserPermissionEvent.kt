/*
 * Defines the permission and consent events: GPS, notification, Bluetooth, privacy policy and
 * profilation prompts, covering shown prompts and user responses. Each nested type implements
 * Event and carries only the values that identify what was shown or chosen.
 */
package com.melretec.sftracker.dvc.userpermission

import com.melretec.core.Country
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.gdpr.AuthorizationType

/**
 * The nested types implement Event but do not extend this sealed class, so it groups them by name
 * only; a when over UserPermissionEvent does not cover them.
 */
sealed class UserPermissionEvent {

    /**
     * permissionTypeOld and permissionElement default to null, so callers may omit the previous
     * state and the UI element.
     */
    data class OnUserGpsPermissionResponse(
        val permissionTypeOld: PermissionGpsType? = null,
        val permissionTypeNew: PermissionGpsType,
        val permissionOrigin: PermissionOrigin,
        val permissionElement: PermissionUIElement? = null
    ) : Event

    data class OnGpsPositionAction(val typeUserPermission: TypeUserPermission) : Event

    /**
     * Data-free events are singleton objects; every use refers to the same instance.
     */
    object OnGpsRequestImpression : Event

    object OnNotificationPermissionRequestImpression : Event

    data class OnNotificationPermissionRequestResponse(
        val permissionTypeNew: PermissionPushNotificationType,
        val origin: PermissionOrigin
    ) : Event

    object OnMapBannerImpression : Event

    data class OnBluetoothPermissionImpression(val typeUserPermission: TypeUserPermission) : Event

    data class OnBluetoothPermissionAction(
        val typeUserPermission: TypeUserPermission,
        val permissionOrigin: PermissionOrigin
    ) : Event

    // Privacy Policy
    data class OnPrivacyPolicyImpression(val country: Country?) : Event
    data class OnPrivacyPolicyAccept(val country: Country?) : Event

    // Profilation
    data class OnProfilationImpression(val type: AuthorizationType) : Event
    data class OnProfilationAccept(val type: AuthorizationType) : Event
    data class OnProfilationDeny(val type: AuthorizationType) : Event

    // Profilation opt-in / opt-out
    data class OnProfilationOptIn(val type: AuthorizationType) : Event
    data class OnProfilationOptOut(val type: AuthorizationType) : Event
    object OnProfilationOptInImpression : Event
    object OnProfilationOptOutImpression : Event
}
