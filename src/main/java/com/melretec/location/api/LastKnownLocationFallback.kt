/*
 * Acts as an error fallback for last-known location requests by answering with the location the
 * provider has already cached.
 */
package com.melretec.location.api

import android.location.Location
import com.melretec.location.api.exceptions.LocationLastKnownNullException

internal class LastKnownLocationFallback(
    private val locationProvider: LocationProviderImpl
) : Function1<Throwable, Location?> {
    override fun invoke(value: Throwable): Location? {
        // Only a null-result error with a cached fix recovers; anything else is rethrown
        // unchanged.
        if (value !is LocationLastKnownNullException || locationProvider.lastLocation == null) {
            throw value
        }
        return locationProvider.lastLocation
    }
}
