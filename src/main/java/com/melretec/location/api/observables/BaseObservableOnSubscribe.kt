/*
 * Bridges GoogleApiClient's callback-based connection to an RxJava emitter. subscribe builds a new
 * client for each subscription and uses one callbacks object as both connection listener and
 * failure listener. It then connects and sets disconnect as the emitter's disposable. Subclasses
 * only say what to emit once connected. Each error path checks disposal first, so a subscriber
 * that has gone gets no signal.
 */
package com.melretec.location.api.observables

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.melretec.location.api.LocationObservableContext
import com.melretec.location.api.client.LocationApiProvider
import com.melretec.location.api.exceptions.GoogleAPIConnectionSuspendedException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

/**
 * Connects a Google API client for [apis] on subscribe and hands it to [onGoogleApiClientReady].
 * A suspended connection fails with GoogleAPIConnectionSuspendedException, a failed one with an
 * ApiException (resolvable when Play Services offers a resolution). Disposing runs
 * [onDisposed] and disconnects the client.
 */
internal abstract class BaseObservableOnSubscribe<T> protected constructor(
    private val observableContext: LocationObservableContext,
    private val apiProvider: LocationApiProvider,
    private vararg val apis: Api<out Api.ApiOptions.NotRequiredOptions>
) : ObservableOnSubscribe<T> {

    /**
     * Runs from onConnected. Anything it throws becomes onError.
     */
    protected abstract fun onGoogleApiClientReady(apiClient: GoogleApiClient, emitter: ObservableEmitter<in T>)

    /**
     * Runs on dispose before the disconnect, so the client can still be used here; the default
     * does nothing.
     */
    protected open fun onDisposed(locationClient: GoogleApiClient) {}

    override fun subscribe(emitter: ObservableEmitter<T>) {
        val callbacks = ApiClientConnectionCallbacks(emitter)
        val apiClient = apiProvider.getGoogleApiClient(
            observableContext.context,
            observableContext.handler,
            callbacks,
            callbacks,
            *apis
        )
        // The client can only be set now, because the callbacks had to exist to build it;
        // onConnected ignores any call that comes before this.
        callbacks.apiClient = apiClient
        try {
            // connect returns at once and the outcome arrives through the callbacks; only a throw
            // from the call itself is handled here.
            apiClient.connect()
        } catch (throwable: Throwable) {
            if (!emitter.isDisposed) emitter.onError(throwable)
        }
        // If the emitter is already disposed (after the onError above, for example), RxJava runs
        // this action at once, so the client is still disconnected.
        emitter.setDisposable(Disposables.fromAction {
            onDisposed(apiClient)
            apiClient.disconnect()
        })
    }

    private inner class ApiClientConnectionCallbacks(
        private val emitter: ObservableEmitter<in T>
    ) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

        var apiClient: GoogleApiClient? = null

        override fun onConnected(bundle: Bundle?) {
            val client = apiClient ?: return
            try {
                onGoogleApiClientReady(client, emitter)
            } catch (throwable: Throwable) {
                if (!emitter.isDisposed) emitter.onError(throwable)
            }
        }

        /**
         * Ends the stream. A factory set to retry on suspension resubscribes, which builds and
         * connects a new client.
         */
        override fun onConnectionSuspended(cause: Int) {
            if (!emitter.isDisposed) emitter.onError(GoogleAPIConnectionSuspendedException(cause))
        }

        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            // The error code, message and resolution are copied into a Status, so subscribers get
            // the standard ApiException types.
            val status = Status(connectionResult.errorCode, connectionResult.errorMessage, connectionResult.resolution)
            val error = if (connectionResult.hasResolution()) ResolvableApiException(status) else ApiException(status)
            if (!emitter.isDisposed) emitter.onError(error)
        }
    }
}
