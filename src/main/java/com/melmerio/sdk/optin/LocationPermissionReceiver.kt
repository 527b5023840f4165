package com.melmerio.sdk.optin

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Defines the entity which holds the result of the location permission request.
 */
class LocationPermissionReceiver() {

    /**
     * Only the secondary constructors set this, so it holds a Fragment or an Activity. With the
     * no-argument constructor it stays unset, and reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var receiver: Any
        private set

    /**
     * Creates a [LocationPermissionReceiver] instance that relies on a [Fragment] to retrieve the request result.
     *
     * @param permissionReceiver the [Fragment] that is used to receive the request result
     */
    constructor(permissionReceiver: Fragment) : this() {
        this.receiver = permissionReceiver
    }

    /**
     * Creates a [LocationPermissionReceiver] instance that relies on an [Activity] to retrieve the request result.
     *
     * @param permissionReceiver the [Activity] that is used to receive the request result
     */
    constructor(permissionReceiver: Activity) : this() {
        this.receiver = permissionReceiver
    }

}
