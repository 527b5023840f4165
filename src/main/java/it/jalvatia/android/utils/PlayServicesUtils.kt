/*
 * Reports whether Google Play services can be used. Both public functions go through
 * getPlayServicesAvailability, which uses the application context when none is given and turns a
 * RuntimeException into API_UNAVAILABLE. getPlayServicesStatus maps the result code to a three-way
 * status, while areGooglePlayServiceAvailable only checks for SUCCESS.
 */
@file:JvmName("PlayServicesUtils")

package it.jalvatia.android.utils

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.melretec.sftracker.dvc.dcapplication.PlayServicesStatus

import it.jalvatia.android.DCApplication

import timber.log.Timber

/**
 * Exported request code; nothing in this code reads it.
 */
const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

private fun getPlayServicesAvailability(
    apiAvailability: GoogleApiAvailability,
    context: Context?
): Int {
    return try {
        apiAvailability.isGooglePlayServicesAvailable(context ?: DCApplication.getAppContext())
    } catch (exception: RuntimeException) {
        Timber.e(exception, "unable to get play services status")
        // The failure is reported as a non-SUCCESS code, so callers see it as "not available"
        // rather than as an exception.
        ConnectionResult.API_UNAVAILABLE
    }
}

fun getPlayServicesStatus(context: Context? = DCApplication.getAppContext()): PlayServicesStatus {
    val apiAvailability = GoogleApiAvailability.getInstance()
    return with(getPlayServicesAvailability(apiAvailability, context)) {
        when {
            this == ConnectionResult.SUCCESS -> PlayServicesStatus.PLAYSERVICES_AVAILABLE
            // A non-success code that the library reports as user-resolvable becomes
            // USER_ACTION_REQUIRED; every other code becomes UNAVAILABLE.
            apiAvailability.isUserResolvableError(this) -> PlayServicesStatus.PLAYSERVICES_USER_ACTION_REQUIRED
            else -> PlayServicesStatus.PLAYSERVICES_UNAVAILABLE
        }
    }
}

fun areGooglePlayServiceAvailable(context: Context? = DCApplication.getAppContext()): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    return getPlayServicesAvailability(apiAvailability, context) == ConnectionResult.SUCCESS
}
