package com.melretec.location.position.preferences

import com.melretec.location.data.model.LocationType

/**
 * Stores the selected country and, per country, the active location type.
 */
interface PositionSharedPreferences {
    fun getCountryCode(locationType: LocationType): String

    fun getLocationType(countryCode: String): Int

    fun setCurrentCountry(countryCode: String, locationType: LocationType)

    fun getCurrentCountry(): String
}
