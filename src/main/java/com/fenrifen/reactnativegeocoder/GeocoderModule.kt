/*
 * Answers two JavaScript calls through one promise-based path: each public method hands a lookup
 * lambda to geocode, which checks that the platform has a geocoder, runs the lookup and resolves
 * the promise with an array of maps built by toArray, or rejects it.
 */
package com.fenrifen.reactnativegeocoder

import android.location.Address
import android.location.Geocoder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import java.io.IOException

/** Android's Geocoder for JavaScript: addresses of a position ({lat, lng}) and positions of an address. */
class GeocoderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val geocoder = Geocoder(reactContext)

    override fun getName(): String = "RNGeocoder"

    @ReactMethod
    fun geocodePosition(position: ReadableMap, promise: Promise) {
        // The lookup runs inside the lambda so that geocode's availability check and catches cover
        // it.
        geocode(promise) { geocoder.getFromLocation(position.getDouble("lat"), position.getDouble("lng"), MAX_RESULTS) }
    }

    @ReactMethod
    fun geocodeAddress(addressName: String, promise: Promise) {
        geocode(promise) { geocoder.getFromLocationName(addressName, MAX_RESULTS) }
    }

    @Suppress("DEPRECATION")
    private fun geocode(promise: Promise, lookUp: () -> List<Address>?) {
        // Without a geocoder service, the promise is rejected as NOT_AVAILABLE and the lookup
        // never runs.
        if (!Geocoder.isPresent()) {
            promise.reject("NOT_AVAILABLE", "Geocoder not available for this platform")
            return
        }
        try {
            // A null result resolves as an empty array, just as no match does.
            promise.resolve(toArray(lookUp().orEmpty()))
        } catch (e: IOException) {
            promise.reject("ERROR", e)
        } catch (e: RuntimeException) {
            // Bad input that the platform refuses, such as a latitude outside -90..90, arrives as
            // IllegalArgumentException and is rejected as ERROR too.
            promise.reject("ERROR", e)
        }
    }

    private fun toArray(addresses: List<Address>): WritableArray = Arguments.createArray().apply {
        addresses.forEach { address ->
            pushMap(Arguments.createMap().apply {
                putMap("position", Arguments.createMap().apply {
                    putDouble("lat", address.latitude)
                    putDouble("lng", address.longitude)
                })
                // maxAddressLineIndex is -1 for an address without lines, so the range is empty
                // and the text is empty; with index 1, the two lines join as "line0, line1".
                putString("formattedAddress", (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) })
                // Missing parts are left out of the map rather than stored as null.
                address.locality?.let { putString("locality", it) }
                address.countryCode?.let { putString("countryCode", it) }
                address.postalCode?.let { putString("postalCode", it) }
            })
        }
    }

    private companion object {
        const val MAX_RESULTS = 10
    }
}
