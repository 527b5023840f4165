/*
 * Stores each location it receives into the provider's lastLocation, so a later fallback can reuse
 * the newest fix.
 */
package com.melretec.location.api

import android.location.Location

internal class LastLocationUpdater(
    private val locationProvider: LocationProviderImpl
) : Function1<Location, Unit> {
    fun setLastLocation(location: Location) {
        locationProvider.lastLocation = location
    }

    override fun invoke(location: Location) {
        setLastLocation(location)
    }
}
