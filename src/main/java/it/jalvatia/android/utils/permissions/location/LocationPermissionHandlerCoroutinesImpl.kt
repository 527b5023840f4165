/*
 * Lets coroutine screens use the Rx permission flow. Each instance owns a
 * LocationPermissionHandlerImpl built from the same dependencies, forwards the screen's calls to
 * it and turns its Observables into flows with asFlow. The screen must send its results to the
 * same instance whose flows it collects, because all the streams come from that instance's own
 * handler.
 */
package it.jalvatia.android.utils.permissions.location

import it.jalvatia.android.utils.permissions.PermissionUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * The same flow as [LocationPermissionHandlerImpl], which resolves and tracks the answers; its
 * streams are handed out as flows. As there, a request emitted while nothing collects is lost.
 */
class LocationPermissionHandlerCoroutinesImpl @JvmOverloads constructor(
    override val permissionUtils: PermissionUtils,
    override val locationAndroidUtils: LocationAndroidUtils,
    trackEvent: LocationPermessionTrackEvent = LocationPermessionTrackEventImpl()
) : LocationPermissionHandlerCoroutines {

    /**
     * There is one handler per instance: the flows and the forwarded calls all go through it, so a
     * result passed to another instance reaches none of these collectors.
     */
    private val handler = LocationPermissionHandlerImpl(permissionUtils, locationAndroidUtils, trackEvent)

    /**
     * asFlow subscribes when collection starts and disposes when the collector is cancelled, and
     * each collector gets its own subscription.
     */
    override fun observeRequestLocation(): Flow<RequestPermissionLocationType> =
        handler.observeRequestLocation().asFlow()

    /**
     * No mapping is needed, since LocationPermissionResponse is a typealias of
     * ResponsePermissionLocationType.
     */
    override fun observeResponseLocation(): Flow<LocationPermissionResponse> =
        handler.observeResponseLocation().asFlow()

    override fun observeResponseFromSettings(): Flow<LocationPermissionResponse> =
        handler.observeResponseFromSettings().asFlow()

    /**
     * The handler reads the result by the code that RequestPermissionLocationType.requestCode gave
     * the launched request.
     */
    override fun onPermissionResponse(requestCode: Int, grantResults: IntArray) =
        handler.onPermissionResponse(requestCode, grantResults)

    override fun onPermissionResponseFromSettings() = handler.onPermissionResponseFromSettings()

    override fun requestPermission(permissionOrigin: RequestPermissionLocationOrigin) =
        handler.requestPermission(permissionOrigin)
}
