/*
 * Forwards both availability checks to a GoogleApiAvailability instance and supplies the held
 * Context for the availability query; result codes pass through unchanged.
 */
package it.jalvatia.android.ui.mainscreen

import android.content.Context

import com.google.android.gms.common.GoogleApiAvailability

class WrapGoogleApiAvailabilityImpl(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability
) : WrapGoogleApiAvailability {

    override fun isGooglePlayServicesAvailable(): Int =
        googleApiAvailability.isGooglePlayServicesAvailable(context)

    override fun isUserResolvableError(resultCode: Int): Boolean =
        googleApiAvailability.isUserResolvableError(resultCode)
}
