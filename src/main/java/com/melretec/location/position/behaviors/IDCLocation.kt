package com.melretec.location.position.behaviors

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.data.model.LocationType

/**
 * A position of one [LocationType] (default, manual, GPS or unknown) in the current country,
 * with its coordinates, reverse geocoding and administrative areas.
 */
interface IDCLocation {
    val locationTimestamp: Long
    val latLng: LatLng?
    var location: Location?
    val latitude: String
    val longitude: String
    val latLngString: String?
    val locationAccuracy: Float
    val countryCode: String
    var zipCode: String
    var rGeocodedString: String
    val geocoderCountryCode: String?
    var adminAreas: AdministrativeAreas?
    var featureName: String
    val lMName: String
    val lMSplunk: String

    fun hasValidLatLng(): Boolean

    fun isWrongCountry(countryFactory: CountryFactory): Boolean

    fun hasValue(): Boolean

    fun getLMIndex(): Int

    fun getLocationType(): LocationType
}
