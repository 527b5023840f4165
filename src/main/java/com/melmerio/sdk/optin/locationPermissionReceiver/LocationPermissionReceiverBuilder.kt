/*
 * Collects an Activity or Fragment through chained setters and turns it into a
 * LocationPermissionReceiver when build runs.
 */
package com.melmerio.sdk.optin.locationPermissionReceiver

import android.app.Activity
import androidx.fragment.app.Fragment
import com.melmerio.sdk.optin.LocationPermissionReceiver
import kotlin.properties.Delegates

class LocationPermissionReceiverBuilder {

    private var receiver: Any by Delegates.notNull()

    /**
     * Calling build before either setter throws IllegalStateException from the notNull delegate,
     * and a later setter call replaces an earlier one.
     */
    internal fun build(): LocationPermissionReceiver = when (receiver) {
        is Fragment -> LocationPermissionReceiver(receiver as Fragment)
        is Activity -> LocationPermissionReceiver(receiver as Activity)
        is LocationPermissionReceiver -> receiver as LocationPermissionReceiver
        else -> throw IllegalArgumentException()
    }

    fun permissionReceiver(receiver: Activity) = apply {
        this.receiver = receiver
    }

    fun permissionReceiver(receiver: Fragment) = apply {
        this.receiver = receiver
    }

}
