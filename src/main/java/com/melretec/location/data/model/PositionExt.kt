package com.melretec.location.data.model

import com.google.android.gms.maps.model.LatLng

/**
 * The coordinates of the position for the Maps API; 0,0 when there is no position or its
 * coordinates are unknown.
 */
fun Position?.toGoogleLatLng(): LatLng = LatLng(this?.lat ?: 0.0, this?.lng ?: 0.0)
