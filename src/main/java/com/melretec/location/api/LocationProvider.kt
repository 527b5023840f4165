/*
 * Declares the location operations the app uses, each as an RxJava Observable over Play Services:
 * a settings check, a task result, a connected API client, the last known location and location
 * updates.
 */
package com.melretec.location.api

import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import io.reactivex.Observable

/**
 * The fused location API as Rx observables.
 */
interface LocationProvider {
    fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest): Observable<LocationSettingsResponse>

    /**
     * Emits the task's value; a null value fails with [nullThrowable], or a NullValueException.
     */
    fun <T> fromTask(result: Task<T>, nullThrowable: Throwable? = null): Observable<T>

    /**
     * Each API passed must need no options; a client is connected for all of them together.
     */
    fun getGoogleApiClientObservable(vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>): Observable<GoogleApiClient>

    fun getLastKnownLocation(): Observable<Location>

    /**
     * The looper sets the thread that receives the updates; it may be null.
     */
    fun getLocationUpdates(locationRequest: LocationRequest, looper: Looper?): Observable<Location>
}
