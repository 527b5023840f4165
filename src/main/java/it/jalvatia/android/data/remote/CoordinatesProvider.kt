package it.jalvatia.android.data.remote

import com.google.android.gms.maps.model.LatLng

/**
 * The user's current coordinates, or null when there are none.
 */
interface CoordinatesProvider {
    val latLng: LatLng?
}
