package com.melretec.location.position

import com.melretec.location.data.model.Position
import com.melretec.location.position.behaviors.IDCLocation
import kotlinx.coroutines.coroutineScope

/**
 * The user's position and country, for the code that works with coroutines.
 */
interface LocationHandler {
    /**
     * The current position, null when there is none yet.
     */
    suspend fun getCurrentPosition(): Position?

    /**
     * Makes [code] the current country; the position follows it (the country's default position
     * when the user has none of their own there).
     */
    suspend fun setCountryCode(code: String)

    /**
     * The position in use now.
     */
    fun getLocation(): IDCLocation
}

/**
 * The [LocationHandler] over [PositionCore].
 */
class LocationHandlerImpl : LocationHandler {

    override suspend fun getCurrentPosition(): Position? {
        val location = PositionCore.getCurrentIdcLocation()
        if (!location.hasValue()) return null
        val latLng = location.latLng
        return Position(
            countryCode = location.countryCode,
            locationType = location.getLocationType(),
            lat = latLng?.latitude,
            lng = latLng?.longitude,
            timestamp = location.locationTimestamp,
            accuracy = location.locationAccuracy,
            reverseGeocoding = location.rGeocodedString,
            featureName = location.featureName,
            zipCode = location.zipCode
        )
    }

    override suspend fun setCountryCode(code: String) = coroutineScope {
        PositionCore.setLocationCountry(code, this)
    }

    override fun getLocation(): IDCLocation = PositionCore.getCurrentIdcLocation()
}

