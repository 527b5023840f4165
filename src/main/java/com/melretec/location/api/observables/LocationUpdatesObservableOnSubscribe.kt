/*
 * Turns a LocationRequest into an Observable of Location updates from the fused location provider.
 * When onGoogleApiClientReady runs, it registers a callback on the given looper, or else the
 * calling thread's looper. That callback holds the emitter weakly. The callback and the fused
 * client are kept in fields so that onDisposed, on a still-connected client, can remove that same
 * callback. createObservable wraps a new instance through the factory and caps the stream with
 * take when the request asks for a finite number of updates.
 */
package com.melretec.location.api.observables

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.melretec.location.api.LocationObservableContext
import com.melretec.location.api.LocationObservableFactory
import com.melretec.location.api.client.LocationApiProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.lang.ref.WeakReference

internal class LocationUpdatesObservableOnSubscribe(
  private val observableContext: LocationObservableContext,
  private val apiProvider: LocationApiProvider,
  private val locationRequest: LocationRequest,
  private val callbackLooper: Looper?
) : BaseLocationObservableOnSubscribe<Location>(observableContext, apiProvider) {

  /**
   * Removal needs the same callback object that was registered here.
   */
  internal var locationListener: LocationCallback? = null
  /**
   * Left unchanged when no looper is found, and set to null when the provider returns none; in
   * either case onDisposed may remove nothing.
   */
  private var fusedClient: FusedLocationProviderClient? = null

  @SuppressLint("MissingPermission")
  override fun onGoogleApiClientReady(apiClient: GoogleApiClient, emitter: ObservableEmitter<in Location>) {
    val locationCallback = LocationEmitterCallback(emitter)
    this.locationListener = locationCallback
    // A null looper falls back to the calling thread's looper; without either, no updates are requested.
    val looper = callbackLooper ?: Looper.myLooper()
    if (looper != null) {
      val fusedClient = apiProvider.getFusedLocationProviderClient(observableContext.context)
      this.fusedClient = fusedClient
      if (fusedClient != null) {
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, looper)
      }
    }
  }

  override fun onDisposed(locationClient: GoogleApiClient) {
    // Removal is skipped once the client has disconnected.
    if (locationClient.isConnected) {
      val locationCallback = this.locationListener
      if (locationCallback != null) {
        val fusedClient = this.fusedClient
        if (fusedClient != null) {
          fusedClient.removeLocationUpdates(locationCallback)
        }
      }
    }
  }

  // Holds the emitter weakly so a lingering callback does not keep the subscription alive.
  private class LocationEmitterCallback(emitter: ObservableEmitter<in Location>) : LocationCallback() {
    private val emitterRef: WeakReference<ObservableEmitter<in Location>> = WeakReference<ObservableEmitter<in Location>>(emitter)

    /**
     * Only the last location of each result is emitted; results that arrive after the emitter is
     * collected or disposed are dropped.
     */
    override fun onLocationResult(locationResult: LocationResult) {
      val emitter = emitterRef.get()
      if (emitter != null) {
        val location = locationResult.lastLocation
        if (!emitter.isDisposed && location != null) {
          emitter.onNext(location)
        }
      }
    }
  }

  companion object {
    fun createObservable(
      observableContext: LocationObservableContext,
      factory: LocationObservableFactory,
      apiProvider: LocationApiProvider,
      locationRequest: LocationRequest,
      looper: Looper?
    ): Observable<Location> {
      var observable = factory.createObservable(
        LocationUpdatesObservableOnSubscribe(observableContext, apiProvider, locationRequest, looper)
      )
      val numUpdates = locationRequest.numUpdates
      // Int.MAX_VALUE is treated as unlimited, so take is applied only to a finite positive count;
      // for example, numUpdates 1 emits one location and then completes.
      if (numUpdates > 0 && numUpdates < Int.MAX_VALUE) {
        observable = observable.take(numUpdates.toLong())
      }
      return observable
    }
  }
}
