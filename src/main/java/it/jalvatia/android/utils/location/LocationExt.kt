/*
 * Helpers that turn a location-settings ApiException into either the resolution flow, launched
 * through a caller-supplied result launcher, or a location-service error toast, plus a coordinate
 * accessor for location objects.
 */
package it.jalvatia.android.utils.location

import android.app.Activity
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.melretec.location.position.behaviors.IDCLocation

import it.jalvatia.android.R
import it.jalvatia.android.utils.DCToast

private fun launchResolution(activity: Activity, resolvableError: ResolvableApiException,
                             resultLauncher: ActivityResultLauncher<IntentSenderRequest?>) {
    // Any failure building or launching the request, not only a send error, ends in a long toast
    // instead.
    try {
//                tries to resolve the issue
        val resolution = resolvableError.resolution
        with(IntentSenderRequest.Builder(resolution).build()) {
            resultLauncher.launch(this)
        }
    } catch (sendEx: Throwable) {
        DCToast.show(activity, Toast.LENGTH_LONG, activity.getString(R.string.dialog_no_position_services))
    }
}

fun IDCLocation.getLatLngPair(): Pair<Double, Double> {
    // A missing latLng yields (0.0, 0.0).
    return latLng?.let { Pair(it.latitude, it.longitude) } ?: Pair(0.0, 0.0)
}

fun AppCompatActivity.resolveApiExceptionWithResultLauncher(
    e: ApiException?,
    resultLauncher: ActivityResultLauncher<IntentSenderRequest?>,
) {
    // A null exception or any other status code does nothing; RESOLUTION_REQUIRED is acted on only
    // when the exception is resolvable, and the outcome comes back through resultLauncher's
    // registered callback.
    when (e?.statusCode) {
        ConnectionResult.RESOLUTION_REQUIRED -> {
            if (e is ResolvableApiException) {
                launchResolution(this, e, resultLauncher)
            }
        }
        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
            // Location settings are not satisfied. However, we have no way to fix the
            // settings so we won't show the dialog.
            showLocationServiceError(this)
        }
    }
}

private fun showLocationServiceError(activity: Activity) {
    DCToast.showLocationServiceError(activity)
}
