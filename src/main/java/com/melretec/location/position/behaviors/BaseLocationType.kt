/*
 * Reads and writes one location mode's stored position data. Each property is a fresh
 * PositionRepository lookup or update, keyed by the current country code and getLocationType().
 * The country code comes from PositionSharedPreferences for that type, so changing it there points
 * every other property at a different stored record. Nothing is cached: location is rebuilt on
 * each read from latLng, accuracy and timestamp. getLocationType() is not implemented here, and it
 * also supplies the index and both names.
 */
package com.melretec.location.position.behaviors

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.getGeocoderCountryCodeFromCountryCode
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.position.GeopositionHelper
import com.melretec.location.position.preferences.PositionSharedPreferences
import com.melretec.location.position.repository.PositionRepository
import java.util.Locale
import timber.log.Timber

/**
 * Base of the concrete implementation for [IDCLocation] types.
 * Implements functionality which is the same for all types.
 */
abstract class BaseLocationType(
    private val locationTypeSharedPreferences: PositionSharedPreferences,
    private val positionRepository: PositionRepository,
    private val context: Context
) : IDCLocation {

    /**
     * The repository is asked on every read, with 0 passed as the default value.
     */
    override val locationTimestamp: Long
        get() = positionRepository.getLocationTimestamp(
            countryCode = countryCode,
            locationMode = getLocationType(),
            defaultValue = 0L
        )

    override val latLng: LatLng?
        get() = positionRepository.getLatLng(
            countryCode = countryCode,
            locationMode = getLocationType(),
            defaultValue = null
        )

    /**
     * The getter returns null when no latLng is stored; otherwise it builds a new Location named
     * after lMName. Editing that object changes nothing stored, so it must be assigned back
     * through the setter.
     */
    override var location: Location?
        get() = latLng?.let {
            Location(lMName).apply {
                latitude = it.latitude
                longitude = it.longitude
                accuracy = locationAccuracy
                time = locationTimestamp
            }
        }
        set(location) {
            positionRepository.updateLocation(
                location = location,
                countryCode = countryCode,
                locationMode = getLocationType()
            )
        }

    /**
     * A missing latLng reads as "0", the same text as a stored zero coordinate.
     */
    override val latitude: String
        get() = latLng?.latitude?.toString() ?: "0"

    override val longitude: String
        get() = latLng?.longitude?.toString() ?: "0"

    /**
     * A coordinate of exactly 0.0 on either axis counts as invalid, as does a missing latLng.
     */
    override fun hasValidLatLng(): Boolean {
        return latLng?.run {
            latitude != 0.0 && longitude != 0.0
        } ?: false
    }

    override val latLngString: String?
        get() = latLng?.run {
            // Locale.US keeps the decimal separator a dot, so the comma between the values stays
            // unambiguous. For example, 48.1372 and 11.5756 give "48.14,11.58".
            String.format(Locale.US, "%.2f,%.2f", latitude, longitude)
        }

    override val locationAccuracy: Float
        get() = positionRepository.getLocationAccuracy(
            countryCode = countryCode,
            locationMode = getLocationType(),
            defaultValue = 0f
        )

    /**
     * This comes from preferences, not the repository, because every repository lookup here is
     * keyed by it.
     */
    override val countryCode: String
        get() = locationTypeSharedPreferences.getCountryCode(getLocationType())

    override var zipCode: String
        get() = positionRepository.getZipCode(
            countryCode = countryCode,
            locationMode = getLocationType(),
            defaultValue = ""
        )
        set(zipCode) {
            positionRepository.updateZipCode(
                zipCode = zipCode,
                countryCode = countryCode,
                locationMode = getLocationType()
            )
        }

    /**
     * An empty country code is never reported as wrong. Otherwise the result is true only when the
     * factory does not support the code.
     */
    override fun isWrongCountry(countryFactory: CountryFactory): Boolean {
        return countryCode.run {
            isNotEmpty() &&
                countryFactory.isCountrySupported(this).not()
        }
    }

    override var rGeocodedString: String
        get() {
            val rGeocodeString = positionRepository.getRGeocodeString(
                countryCode = countryCode,
                locationMode = getLocationType(),
                defaultValue = ""
            )

            // Empty stored text is replaced by the localized default position string and logged as
            // a warning.
            return if (rGeocodeString.isEmpty()) {
                Timber.w("Getting RGeocoding: ${GeopositionHelper.getDefaultPositionString(context)}")
                GeopositionHelper.getDefaultPositionString(context)
            } else {
                Timber.d("Getting RGeocoding: $rGeocodeString")
                rGeocodeString
            }
        }
        set(rGeocodeString) {
            positionRepository.updateReverseGeocoding(
                reverseGeocoding = rGeocodeString,
                countryCode = countryCode,
                locationMode = getLocationType()
            )
        }

    override val geocoderCountryCode: String?
        get() = getGeocoderCountryCodeFromCountryCode(countryCode)

    /**
     * The getter substitutes the default string for empty text, so comparing against that string
     * is what detects that nothing was stored. A stored value equal to that text also counts as no
     * value.
     */
    override fun hasValue(): Boolean {
        return rGeocodedString.isNotEmpty() &&
            rGeocodedString != GeopositionHelper.getDefaultPositionString(context)
    }

    override var adminAreas: AdministrativeAreas?
        get() = positionRepository.getAdminAreas(
            countryCode = countryCode,
            locationMode = getLocationType(),
        )
        set(areas) = positionRepository.updateAdminAreas(
            adminAreas = areas,
            countryCode = countryCode,
            locationMode = getLocationType(),
        )

    override var featureName: String
        get() = resolvedFeatureName(true)
        set(featureName) = positionRepository.updateFeatureName(
            featureName = featureName,
            countryCode = countryCode,
            locationMode = getLocationType()
        )

    /**
     * With isDefault true, an empty stored name falls back to rGeocodedString, and through it to
     * the default position string. The featureName getter always passes true.
     */
    private fun resolvedFeatureName(isDefault: Boolean): String {
        val featureName = positionRepository.getFeatureNameString(
            countryCode = countryCode,
            locationMode = getLocationType(),
            defaultValue = ""
        )
        return if (isDefault && featureName.isEmpty()) {
            rGeocodedString
        } else {
            featureName
        }
    }

    /**
     * The index and both names derive from getLocationType(), so they follow whatever type is
     * reported.
     */
    override fun getLMIndex(): Int = getLocationType().id

    override val lMName: String
        get() = getLocationType().type
    override val lMSplunk: String
        get() = getLocationType().splunkValue
}
