/*
 * Wraps a location provider in Rx streams that first check the device location settings and then
 * either return one location or stream periodic updates. Both paths build a balanced-power
 * location request and a settings request from it. The one-shot path prefers the last known fix,
 * falls back to live updates, and is capped by a timeout.
 */
package it.jalvatia.android.utils.location

import android.location.Location
import android.os.Looper

import androidx.annotation.IntRange

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.melretec.location.api.LocationProvider
import com.melretec.location.position.GpsCore

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class GpsCoreImpl @JvmOverloads constructor(private val locationProvider: LocationProvider,
                  private val timeoutMillis: Long = DEFAULT_TIMEOUT,
                  private val looper: Looper? = Looper.getMainLooper()) : GpsCore {

    companion object {
        /**
         * Zero intervals ask for fixes as often as possible, which suits the fallback that only
         * needs one.
         */
        internal const val LAST_KNOWN_INTERVAL = 0L
        internal const val LAST_KNOWN_FASTEST_INTERVAL = 0L
        /**
         * 5 * 60 * 1000 = 300000 ms, so updates are asked for every five minutes and, below, no
         * faster than every 60000 ms.
         */
        internal const val UPDATE_INTERVAL = 5 * 60 * 1000L
        internal const val UPDATE_FASTEST_INTERVAL = 1 * 60 * 1000L
        @IntRange(from = 100, to = 102) internal const val GPS_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        const val DEFAULT_TIMEOUT = 5000L //ms
    }

    override fun getLastKnownLocation(): Single<Location> {
        val settingsRequest = createSettingsRequest(createLastKnownRequest())

        return locationProvider
            .checkLocationSettings(settingsRequest)
            .flatMap {
                // The fallback stream is built here but is only subscribed if the last-known
                // source errors.
                locationProvider.getLastKnownLocation()
                    .onErrorResumeNext(locationProvider.getLocationUpdates(createLastKnownRequest(), looper))
            }
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .firstOrError()
    }

    override fun getLocationUpdates(): Observable<Location> {
        val settingsRequest = createSettingsRequest(createUpdateRequest())

        return locationProvider
            .checkLocationSettings(
                settingsRequest
            )
            .flatMap {
                // There is no timeout here, and each item the settings check emits starts another
                // update stream merged into the output.
                locationProvider.getLocationUpdates(createUpdateRequest(), looper)
            }
    }

    private fun createLastKnownRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = GPS_PRIORITY
            fastestInterval = LAST_KNOWN_FASTEST_INTERVAL
            interval = LAST_KNOWN_INTERVAL
        }
    }

    private fun createUpdateRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = GPS_PRIORITY
            fastestInterval = UPDATE_FASTEST_INTERVAL
            interval = UPDATE_INTERVAL
        }
    }

    private fun createSettingsRequest(locationRequest: LocationRequest): LocationSettingsRequest {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).setAlwaysShow(true).build()
    }
}
