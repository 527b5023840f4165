package com.melretec.location.api

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

/**
 * When the config asks for it, a suspended connection resubscribes, up to the context's number
 * of times; any other error reaches the subscriber.
 */
internal class LocationObservableFactoryImpl(
    private val observableContext: LocationObservableContext
) : LocationObservableFactory {

    override fun <T> createObservable(source: ObservableOnSubscribe<T>): Observable<T> {
        val observable = Observable.create(source)
        return if (observableContext.retryOnConnectionSuspended) {
            observable.retry(observableContext.retryOnConnectionSuspendedTimes) { ConnectionSuspendedPredicate(it) }
        } else {
            observable
        }
    }
}

internal fun makeObservableContext(
    locationProviderConfig: LocationProviderConfig,
    context: android.content.Context
): LocationObservableContext = LocationObservableContext(
    context = context,
    handler = locationProviderConfig.customCallbackHandler,
    retryOnConnectionSuspended = locationProviderConfig.retryOnConnectionSuspended
)
