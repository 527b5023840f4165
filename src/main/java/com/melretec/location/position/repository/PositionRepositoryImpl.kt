/*
 * Persists each Position as a Gson JSON string in one SharedPreferences, under the key "position_"
 * plus country code and type id. Every getter reads and parses the whole record and falls back to
 * the caller's default when the record is missing or fails to parse. Every update reads the
 * record, or starts from a new Position, applies a copy() change and writes the whole record back.
 * countNonDefaultPositions scans the stored records by their prefix, while cleanData clears every
 * key in the preferences, including keys without the prefix.
 */
package com.melretec.location.position.repository

import android.content.SharedPreferences
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.melretec.location.data.model.LocationType
import com.melretec.location.data.model.Position
import com.melretec.location.position.behaviors.AdministrativeAreas

/**
 * Keeps each [Position] as JSON in its own SharedPreferences file, under a key made of the
 * country code and the location type's id.
 */
class PositionRepositoryImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson = Gson()
) : PositionRepository {

    companion object {
        const val PREFERENCES_NAME = "dvc_manhattan.positions"
        /**
         * The shared prefix lets countNonDefaultPositions tell position records apart from any
         * other keys in the file.
         */
        private const val KEY_PREFIX = "position_"
    }

    /**
     * Example: country "ES" with a type whose id is 2 gives "position_ES_2".
     */
    private fun key(countryCode: String, locationMode: LocationType) =
        "$KEY_PREFIX${countryCode}_${locationMode.id}"

    private fun read(countryCode: String, locationMode: LocationType): Position? =
        preferences.getString(key(countryCode, locationMode), null)?.let {
            // A stored string that Gson cannot parse reads as null, so getters return their
            // default instead of throwing.
            runCatching { gson.fromJson(it, Position::class.java) }.getOrNull()
        }

    private fun update(
        countryCode: String,
        locationMode: LocationType,
        change: (Position) -> Position
    ) {
        // With no stored record, the change starts from a Position built from just the country
        // code and type; every other field takes its constructor default.
        val position = read(countryCode, locationMode) ?: Position(countryCode, locationMode)
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this update sees the change.
        preferences.edit()
            .putString(key(countryCode, locationMode), gson.toJson(change(position)))
            .apply()
    }

    override fun getLocationTimestamp(countryCode: String, locationMode: LocationType, defaultValue: Long): Long =
        read(countryCode, locationMode)?.timestamp ?: defaultValue

    override fun getLatLng(countryCode: String, locationMode: LocationType, defaultValue: LatLng?): LatLng? {
        val position = read(countryCode, locationMode) ?: return defaultValue
        // Both coordinates must be stored; a record holding only lat, or only lng, yields
        // defaultValue.
        val lat = position.lat ?: return defaultValue
        val lng = position.lng ?: return defaultValue
        return LatLng(lat, lng)
    }

    override fun getLocationAccuracy(countryCode: String, locationMode: LocationType, defaultValue: Float): Float =
        read(countryCode, locationMode)?.accuracy ?: defaultValue

    override fun getZipCode(countryCode: String, locationMode: LocationType, defaultValue: String): String =
        read(countryCode, locationMode)?.zipCode ?: defaultValue

    override fun getRGeocodeString(countryCode: String, locationMode: LocationType, defaultValue: String): String =
        read(countryCode, locationMode)?.reverseGeocoding ?: defaultValue

    override fun getFeatureNameString(countryCode: String, locationMode: LocationType, defaultValue: String): String =
        read(countryCode, locationMode)?.featureName ?: defaultValue

    /**
     * Record and class names differ: administrativeArea1 holds subLocality, 2 holds subAdminArea,
     * 3 holds adminArea and 4 holds sublocalityLevel1, the same mapping updateAdminAreas writes.
     * With no record, all five fields are null.
     */
    override fun getAdminAreas(countryCode: String, locationMode: LocationType): AdministrativeAreas {
        val position = read(countryCode, locationMode)
        return AdministrativeAreas(
            locality = position?.locality,
            subLocality = position?.administrativeArea1,
            subAdminArea = position?.administrativeArea2,
            adminArea = position?.administrativeArea3,
            sublocalityLevel1 = position?.administrativeArea4
        )
    }

    /**
     * A null location clears the coordinates, accuracy and time.
     */
    override fun updateLocation(location: Location?, countryCode: String, locationMode: LocationType) =
        update(countryCode, locationMode) {
            // Example: a null location stores lat and lng as null, timestamp 0 and accuracy 0f;
            // zip code, geocoding and areas stay as they were.
            it.copy(
                lat = location?.latitude,
                lng = location?.longitude,
                timestamp = location?.time ?: 0L,
                accuracy = location?.accuracy ?: 0f
            )
        }

    /**
     * Each single-field update rewrites the whole JSON record, keeping the fields it doesn't
     * touch.
     */
    override fun updateZipCode(zipCode: String, countryCode: String, locationMode: LocationType) =
        update(countryCode, locationMode) { it.copy(zipCode = zipCode) }

    override fun updateReverseGeocoding(reverseGeocoding: String, countryCode: String, locationMode: LocationType) =
        update(countryCode, locationMode) { it.copy(reverseGeocoding = reverseGeocoding) }

    override fun updateFeatureName(featureName: String, countryCode: String, locationMode: LocationType) =
        update(countryCode, locationMode) { it.copy(featureName = featureName) }

    override fun updateAdminAreas(adminAreas: AdministrativeAreas?, countryCode: String, locationMode: LocationType) =
        update(countryCode, locationMode) {
            // A null adminAreas sets all five stored area fields to null.
            it.copy(
                locality = adminAreas?.locality,
                administrativeArea1 = adminAreas?.subLocality,
                administrativeArea2 = adminAreas?.subAdminArea,
                administrativeArea3 = adminAreas?.adminArea,
                administrativeArea4 = adminAreas?.sublocalityLevel1
            )
        }

    override fun cleanData() {
        preferences.edit().clear().apply()
    }

    /**
     * Scans every key with the prefix and skips values that are missing or fail to parse. A record
     * counts when its type is not DEFAULT and both lat and lng are set; for example, a GPS record
     * with coordinates counts, while a MANUAL record with only lat does not.
     */
    override fun countNonDefaultPositions(): Int =
        preferences.all.keys
            .filter { it.startsWith(KEY_PREFIX) }
            .mapNotNull { key ->
                preferences.getString(key, null)?.let {
                    runCatching { gson.fromJson(it, Position::class.java) }.getOrNull()
                }
            }
            .count { it.locationType != LocationType.DEFAULT && it.lat != null && it.lng != null }
}
