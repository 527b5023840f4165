/*
 * Implements the location provider on Google Play services by wrapping client connections, task
 * results and update streams as RxJava observables. Settings checks and last-known requests first
 * obtain a Google API client observable, then flatMap into the actual request. Both location
 * streams write every emitted fix into lastLocation, which LastKnownLocationFallback reads when
 * the fused provider has no last-known location.
 */
package com.melretec.location.api

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.melretec.location.api.client.LocationApiProvider
import com.melretec.location.api.exceptions.LocationLastKnownNullException
import com.melretec.location.api.observables.GoogleAPIClientObservableOnSubscribe
import com.melretec.location.api.observables.LocationUpdatesObservableOnSubscribe
import com.melretec.location.api.observables.TaskResultObservableOnSubscribe
import io.reactivex.Observable

internal class LocationProviderImpl(
    context: Context,
    locationProviderConfig: LocationProviderConfig,
    locationApiProvider: LocationApiProvider
) : LocationProvider {

    /**
     * The same instance is passed to the observable factory and to every observable built below,
     * so handler and retry settings stay consistent.
     */
    private val observableContext = makeObservableContext(locationProviderConfig, context)

    private val apiProvider =
        locationApiProvider

    private val observableFactory: LocationObservableFactory =
        LocationObservableFactoryImpl(observableContext)

    /**
     * Starts null until the first fix arrives; it is written by both location streams and read by
     * the fallback.
     */
    var lastLocation: Location? = null

    /**
     * The settings request is built inside flatMap, so it is issued per client emission, after a
     * connection exists, not when the method is called.
     */
    override fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest): Observable<LocationSettingsResponse> {
        return getGoogleApiClientObservable(
            LocationServices.API
        ).flatMap {
            fromTask(
                apiProvider.getSettingsClient(observableContext.context)
                    .checkLocationSettings(locationSettingsRequest)
            )
        }
    }

    /**
     * Wraps the Play services task via TaskResultObservableOnSubscribe and passes nullThrowable
     * along unchanged.
     */
    override fun <T> fromTask(result: Task<T>, nullThrowable: Throwable?): Observable<T> {
        return Observable.create(TaskResultObservableOnSubscribe(result, nullThrowable))
    }

    /**
     * Get a Google API client observable based with the context and the provider provided.
     * This provides the means for creating custom google api client observables.
     *
     * @param apis The APIs that will be used. Any api that is not included here won't be able to be used.
     */
    override fun getGoogleApiClientObservable(vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>): Observable<GoogleApiClient> {
        // The vararg is spread again with * so each API reaches the subscribe logic as a separate
        // element.
        return GoogleAPIClientObservableOnSubscribe.create(
            observableContext,
            observableFactory,
            apiProvider,
            *apis
        )
    }

    /**
     * Lint's permission check is suppressed, so callers must already hold location permission
     * before subscribing.
     */
    @SuppressLint("MissingPermission")
    override fun getLastKnownLocation(): Observable<Location> {
        return getGoogleApiClientObservable(LocationServices.API).flatMap {
            // If the fused client has no last location, this exception goes to onErrorReturn,
            // which emits the cached fix from an earlier update instead or otherwise propagates
            // the error. doOnNext comes first, so a fallback value is never written back.
            fromTask(
                apiProvider.getFusedLocationProviderClient(observableContext.context)
                    .lastLocation,
                LocationLastKnownNullException("Last known location from GoogleApiClient is null")
            ).doOnNext(LastLocationUpdater(this@LocationProviderImpl)::invoke)
                .onErrorReturn(LastKnownLocationFallback(this@LocationProviderImpl)::invoke)
        }
    }

    /**
     * Client setup is left to LocationUpdatesObservableOnSubscribe, and doOnNext keeps
     * lastLocation current for later last-known fallbacks.
     */
    override fun getLocationUpdates(locationRequest: LocationRequest, looper: Looper?): Observable<Location> {
        return LocationUpdatesObservableOnSubscribe.createObservable(
            observableContext,
            observableFactory,
            apiProvider,
            locationRequest,
            looper
        ).doOnNext { lastLocation = it }
    }
}
