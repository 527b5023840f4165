package com.melretec.location.position

import android.location.Location
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The device's location: the last known fix and the stream of updates.
 */
interface GpsCore {
    fun getLastKnownLocation(): Single<Location>

    fun getLocationUpdates(): Observable<Location>
}
