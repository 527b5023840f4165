package com.melretec.networking.service.rx.places.request

/**
 * A place to reverse geocode.
 */
sealed class Place {
    data class Coordinates(val latitude: Double, val longitude: Double) : Place()
}
