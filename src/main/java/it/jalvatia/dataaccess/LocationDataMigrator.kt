/*
 * Moves saved locations from SharedPreferences into the Room position table, one Position per
 * country and location kind that has any saved text. migrateLocations walks six country codes
 * times each LocationKind, reads every field through the fetch helpers, which remove each key as
 * they read it, and inserts through DataAccess.db, so initDataAccess must run first. Because keys
 * are consumed, a repeat run inserts nothing for slots already migrated.
 */
package it.jalvatia.dataaccess

import android.annotation.SuppressLint
import android.content.SharedPreferences
import it.jalvatia.dataaccess.entity.position.Position

fun migrate(sharedPreferences: SharedPreferences) {
    migrateLocations(sharedPreferences)
}

private fun migrateLocations(sharedPreferences: SharedPreferences) {

    val countries: Array<String> = arrayOf(
        "ita",
        "pt_br",
        "es_mx",
        "fr_fr",
        "en_au",
        "en_nz"
    )

    // With six countries and four kinds this visits 24 slots, and each slot's keys are removed
    // whether or not a row is inserted.
    val locationKinds = LocationKind.values()
    for(country in countries) {
        for(kind in locationKinds) {
            val lat = fetchString(sharedPreferences, country, kind, "locationLat")
            val lng = fetchString(sharedPreferences, country, kind, "locationLng")
            val rGeocodedString = fetchString(sharedPreferences, country, kind, "locationRGeocodedString")
            val featureName = fetchString(sharedPreferences, country, kind, "locationFeatureName")
            val zipCode = fetchString(sharedPreferences, country, kind, "locationZipCode")
            val locality = fetchString(sharedPreferences, country, kind, "locationLocality")
            val adminArea1 = fetchString(sharedPreferences, country, kind, "locationAdminArea1")
            val adminArea2 = fetchString(sharedPreferences, country, kind, "locationAdminArea2")
            val adminArea3 = fetchString(sharedPreferences, country, kind, "locationAdminArea3")
            val adminArea4 = fetchString(sharedPreferences, country, kind, "locationAdminArea4")
            // Accuracy and lastTime fall back to 0 when absent and are not part of the check
            // below, so a slot holding only these is skipped after they were already removed.
            val accuracy = fetchFloat(sharedPreferences, country, kind, "locationAccuracy", 0f)
            val lastTime = fetchLong(sharedPreferences, country, kind, "locationLastTime", 0L)

            // A slot counts as present if any text field is non-null, and an empty or blank string
            // still counts.
            if(
                !hasAnyLocationData(
                    lat,
                    lng,
                    rGeocodedString,
                    featureName,
                    zipCode,
                    locality,
                    adminArea1,
                    adminArea2,
                    adminArea3,
                    adminArea4
                )
            ) {
                println("is all null for $country and $kind (${kind.key()})")
                continue
            }

            val newPosition = Position()
            newPosition.countryCode = country
            // TEMPORARY has no matching type and is stored as UNKNOWN.
            newPosition.locationTypeId = kind.toPositionLocationType().id
            // coordinates are only migrated when both are present
            if(!lat.isNullOrBlank() && !lng.isNullOrBlank()) {
                newPosition.lat = lat.toDouble()
                newPosition.lng = lng.toDouble()
            }
            newPosition.timestamp = lastTime
            newPosition.reverseGeocoding = rGeocodedString
            newPosition.featureName = featureName
            newPosition.zipCode = zipCode
            newPosition.locality = locality
            newPosition.accuracy = accuracy
            newPosition.administrativeArea1 = adminArea1
            newPosition.administrativeArea2 = adminArea2
            newPosition.administrativeArea3 = adminArea3
            newPosition.administrativeArea4 = adminArea4
            println("position to insert: $newPosition")
            val migrationResult = DataAccess.db.positionDao().insert(newPosition)
            println("insert result: $migrationResult")
        }
    }
}

private fun fetchFloat(
    sharedPreferences: SharedPreferences,
    countryCode: String,
    locationKind: LocationKind,
    field: String,
    defaultValue: Float
): Float {
    // For field locationLat, country ita and a kind whose key() is k, this builds
    // dvc_manhattan.locationLat.k.ita.
    val key = "dvc_manhattan.$field.${locationKind.key()}.$countryCode"
    // getFloat needs a non-null default, so contains tells an absent key from a stored value;
    // absent keys are logged as null and not removed.
    if(!sharedPreferences.contains(key)) {
        println("fetching \"$key\": null ")
        return defaultValue
    } else {
        val value = sharedPreferences.getFloat(key, defaultValue)
        println("fetching \"$key\": $value ")
        removeKey(sharedPreferences, key)
        return value
    }
}

private fun fetchLong(
    sharedPreferences: SharedPreferences,
    countryCode: String,
    locationKind: LocationKind,
    field: String,
    defaultValue: Long
): Long {
    val key = "dvc_manhattan.$field.${locationKind.key()}.$countryCode"
    if(!sharedPreferences.contains(key)) {
        println("fetching \"$key\": null ")
        return defaultValue
    } else {
        val value = sharedPreferences.getLong(key, defaultValue)
        println("fetching \"$key\": $value ")
        removeKey(sharedPreferences, key)
        return value
    }
}

private fun fetchString(
    sharedPreferences: SharedPreferences,
    countryCode: String,
    locationKind: LocationKind,
    field: String,
    defaultValue: String? = null
): String? {
    val key = "dvc_manhattan.$field.${locationKind.key()}.$countryCode"
    // getString returns the nullable default for absent keys, so no contains check is needed;
    // removal runs either way and does nothing for a missing key.
    val value = sharedPreferences.getString(key, defaultValue)
    println("fetching \"$key\": $value ")
    removeKey(sharedPreferences, key)
    return value
}

@SuppressLint("CommitPrefEdits")
private fun removeKey(
    sharedPreferences: SharedPreferences,
    key: String
) {
    // Each call opens its own editor; apply updates the in-memory preferences at once and writes
    // to disk in the background.
    val editor= sharedPreferences.edit()
    editor.remove(key)
    editor.apply()
}

private fun hasAnyLocationData(
    lat: String?,
    lng: String?,
    rGeocodedString: String?,
    featureName: String?,
    zipCode: String?,
    locality: String?,
    adminArea1: String?,
    adminArea2: String?,
    adminArea3: String?,
    adminArea4: String?
): Boolean {
    return listOf(
        lat,
        lng,
        rGeocodedString,
        featureName,
        zipCode,
        locality,
        adminArea1,
        adminArea2,
        adminArea3,
        adminArea4,
    )
        .filterNotNull().isNotEmpty()
}

/**
 * The when has no else branch, so a new LocationKind fails compilation until it is mapped here.
 */
private fun LocationKind.toPositionLocationType(): PositionLocationType {
    return when(this) {
        LocationKind.DEFAULT -> PositionLocationType.DEFAULT
        LocationKind.MANUAL -> PositionLocationType.MANUAL
        LocationKind.GPS -> PositionLocationType.GPS
        LocationKind.TEMPORARY -> PositionLocationType.UNKNOWN
    }
}
