package com.melretec.location.data.model.mapsgeolocation

import android.location.Address

/**
 * A place the user picked: its geocoded address and the accuracy, in meters, of its type.
 */
data class Prediction(
    val address: Address?,
    val accuracy: Int?
)
