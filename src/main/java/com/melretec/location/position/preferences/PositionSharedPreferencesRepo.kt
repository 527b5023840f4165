/*
 * Keeps, for each location type, the last country chosen for it, plus one overall current country,
 * in one preferences store, and the location type id for each country in a second store.
 * setCurrentCountry writes both stores, and the getters read those keys back. Edits are committed
 * with apply.
 */
package com.melretec.location.position.preferences

import android.content.SharedPreferences
import com.melretec.location.data.model.LocationType

class PositionSharedPreferencesRepo(
    countrySharedPreferences: SharedPreferences,
    countryDataSharedPreferences: SharedPreferences
) : PositionSharedPreferences {

    companion object {
        @JvmStatic
        val prefCountryKey: String = "dvc_manhattan.selectedCountry"

        @JvmStatic
        val prefCountryDataKey: String = "dvc_manhattan.locationPreferences3900"
    }

    private val countryKey = "dvc_manhattan.selectedCountry"
    private val locationModeKey = "dvc_manhattan.keyLocationMode"

    private val countryPreferences = countrySharedPreferences
    private val countryDataPreferences = countryDataSharedPreferences

    override fun getCountryCode(locationType: LocationType): String {
        // The key is countryKey with the type id appended. The result is an empty string when
        // nothing is stored.
        return countryPreferences.getString("$countryKey${locationType.id}", "")!!
    }

    override fun getLocationType(countryCode: String): Int {
        // A country with no stored mode falls back to the id of LocationType.DEFAULT.
        return countryDataPreferences.getInt(
            "$locationModeKey$countryCode",
            LocationType.DEFAULT.id
        )
    }

    override fun setCurrentCountry(countryCode: String, locationType: LocationType) {
        // Writing both the per-type key and the plain key makes getCurrentCountry return the
        // latest country whatever its type.
        countryPreferences.edit()
            .putString("$countryKey${locationType.id}", countryCode)
            .putString(countryKey, countryCode)
            .apply()
        countryDataPreferences.edit()
            .putInt("$locationModeKey$countryCode", locationType.id)
            .apply()
    }

    override fun getCurrentCountry(): String {
        return countryPreferences.getString(countryKey, "")!!
    }
}
