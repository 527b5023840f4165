/*
 * Wraps the LocationServices and GoogleApiClient.Builder calls in open methods, so each Play
 * Services client the location observables use comes from one place, and a subclass can return
 * other clients.
 */
package com.melretec.location.api.client

import android.content.Context
import android.os.Handler
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient

/**
 * Gives the Play Services location clients.
 */
open class LocationApiProvider {

    open fun getSettingsClient(context: Context): SettingsClient =
        LocationServices.getSettingsClient(context)

    open fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * A client for [apis], not yet connected, calling back on [handler] when one is given.
     */
    open fun getGoogleApiClient(
        context: Context,
        handler: Handler?,
        connectionCallbacks: GoogleApiClient.ConnectionCallbacks,
        connectionFailedListener: GoogleApiClient.OnConnectionFailedListener,
        vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>
    ): GoogleApiClient {
        // Every API in apis is added to the same builder, so one client serves all of them.
        val builder = GoogleApiClient.Builder(context)
        apis.forEach { builder.addApi(it) }
        // A null handler leaves the builder's default in place.
        handler?.let { builder.setHandler(it) }
        // The callbacks and the failure listener are registered before build, so they hear the
        // first connect; connecting is left to the caller.
        return builder
            .addConnectionCallbacks(connectionCallbacks)
            .addOnConnectionFailedListener(connectionFailedListener)
            .build()
    }
}
