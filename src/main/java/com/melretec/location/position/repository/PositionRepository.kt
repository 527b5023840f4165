/*
 * Stores positions keyed by a country code together with a LocationType. Each getter takes a
 * default that the implementation returns when nothing is stored. Each update writes one field
 * group of the record and keeps the rest.
 */
package com.melretec.location.position.repository

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.melretec.location.data.model.LocationType
import com.melretec.location.position.behaviors.AdministrativeAreas

/**
 * Stores one position per country code and location type.
 */
interface PositionRepository {
    fun getLocationTimestamp(countryCode: String, locationMode: LocationType, defaultValue: Long): Long

    fun getLatLng(countryCode: String, locationMode: LocationType, defaultValue: LatLng?): LatLng?

    fun getLocationAccuracy(countryCode: String, locationMode: LocationType, defaultValue: Float): Float

    fun getZipCode(countryCode: String, locationMode: LocationType, defaultValue: String): String

    fun getRGeocodeString(countryCode: String, locationMode: LocationType, defaultValue: String): String

    fun getFeatureNameString(countryCode: String, locationMode: LocationType, defaultValue: String): String

    /**
     * Takes no default: the implementation returns an object whose five fields are null when
     * nothing is stored.
     */
    fun getAdminAreas(countryCode: String, locationMode: LocationType): AdministrativeAreas

    fun updateLocation(location: Location?, countryCode: String, locationMode: LocationType)

    fun updateZipCode(zipCode: String, countryCode: String, locationMode: LocationType)

    fun updateReverseGeocoding(reverseGeocoding: String, countryCode: String, locationMode: LocationType)

    fun updateFeatureName(featureName: String, countryCode: String, locationMode: LocationType)

    /**
     * In the implementation, a null value clears all five area fields.
     */
    fun updateAdminAreas(adminAreas: AdministrativeAreas?, countryCode: String, locationMode: LocationType)

    /**
     * Removes every stored position.
     */
    fun cleanData()

    /**
     * How many stored positions, of any country, are not default ones and have coordinates.
     */
    fun countNonDefaultPositions(): Int
}
