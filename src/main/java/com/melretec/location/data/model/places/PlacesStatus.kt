package com.melretec.location.data.model.places

/**
 * Status of a Maps geocoding response; only a successful one is told apart.
 */
enum class PlacesStatus {
    OK
}
