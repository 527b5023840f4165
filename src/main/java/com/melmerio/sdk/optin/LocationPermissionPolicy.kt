package com.melmerio.sdk.optin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.melmerio.sdk.optin.locationPermissionReceiver.LocationPermissionReceiverBuilder

/**
 * The policy to use when asking the user for location permission.
 */
sealed class LocationPermissionPolicy {

    /**
     * Ask the user for location permission if necessary.
     *
     * @param permissionReceiver the entity which holds the result when asking for location permissions
     */
    @Deprecated("this policy will be discontinued")
    data class IF_NECESSARY(
        val permissionReceiver: LocationPermissionReceiver
    ) : LocationPermissionPolicy()

    /**
     * The SDK won't ask the user for location permissions.
     */
    object NEVER : LocationPermissionPolicy()
}

/**
 * Always returns the same shared NEVER object.
 */
fun Never(): LocationPermissionPolicy = LocationPermissionPolicy.NEVER

/**
 * Unlike the other IfNecessary overloads, this one is not deprecated, but it still builds the
 * deprecated IF_NECESSARY policy.
 */
fun IfNecessary(locationPermissionReceiver: LocationPermissionReceiver): LocationPermissionPolicy =
    LocationPermissionPolicy.IF_NECESSARY(locationPermissionReceiver)

@Deprecated("this policy will be discontinued")
fun IfNecessary(fragment: Fragment): LocationPermissionPolicy =
    LocationPermissionPolicy.IF_NECESSARY(LocationPermissionReceiver(fragment))

@Deprecated("this policy will be discontinued")
fun IfNecessary(activity: Activity): LocationPermissionPolicy =
    LocationPermissionPolicy.IF_NECESSARY(LocationPermissionReceiver(activity))

/**
 * The block must call permissionReceiver; otherwise build() reads an unset receiver and throws
 * IllegalStateException. If called more than once, the last receiver wins.
 */
@Deprecated("this policy will be discontinued")
fun IfNecessary(block: LocationPermissionReceiverBuilder.() -> Unit): LocationPermissionPolicy =
    LocationPermissionPolicy.IF_NECESSARY(LocationPermissionReceiverBuilder().apply(block).build())
