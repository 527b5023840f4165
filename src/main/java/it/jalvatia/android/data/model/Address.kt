package it.jalvatia.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place the user picked by hand: its coordinates and its name (the geocoder's feature name).
 */
@Parcelize
data class Address(
    val latitude: Double,
    val longitude: Double,
    val featureName: String
) : Parcelable
