/*
 * Turns the base connection flow into an Observable of the connected client. create builds the
 * OnSubscribe through its private constructor and passes it through the factory, which may add
 * retries on suspension. Each subscription connects its own client, which stays connected until
 * the subscriber disposes or an error ends the stream.
 */
package com.melretec.location.api.observables

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.melretec.location.api.LocationObservableContext
import com.melretec.location.api.LocationObservableFactory
import com.melretec.location.api.client.LocationApiProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Emits the connected Google API client.
 */
internal class GoogleAPIClientObservableOnSubscribe private constructor(
    observableContext: LocationObservableContext,
    apiProvider: LocationApiProvider,
    vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>
) : BaseObservableOnSubscribe<GoogleApiClient>(observableContext, apiProvider, *apis) {

    override fun onGoogleApiClientReady(apiClient: GoogleApiClient, emitter: ObservableEmitter<in GoogleApiClient>) {
        // The stream never completes here, so the subscriber owns the client's lifetime.
        if (!emitter.isDisposed) emitter.onNext(apiClient)
    }

    companion object {
        /**
         * The only way to build one. The factory decides whether to retry.
         */
        fun create(
            observableContext: LocationObservableContext,
            factory: LocationObservableFactory,
            apiProvider: LocationApiProvider,
            vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>
        ): Observable<GoogleApiClient> =
            factory.createObservable(GoogleAPIClientObservableOnSubscribe(observableContext, apiProvider, *apis))
    }
}
