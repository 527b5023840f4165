/*
 * Contract for the preferred retailers of a country: reads are flows, and writes report failure
 * through Result or null instead of throwing.
 */
package it.jalvatia.dataaccess.entity.preferredretailers

import kotlinx.coroutines.flow.Flow

interface PreferredRetailersDao {
    /**
     * In PreferredRetailersDaoImpl each flow comes straight from Room and emits again whenever the
     * preferred_retailer table changes.
     */
    fun checkIfPreferredRetailerExist(retailerId: Int, countryCode: String): Flow<Boolean>
    fun getAllPreferredRetailers(countryCode: String): Flow<List<PreferredRetailer>>
    fun getPreferredRetailersCount(countryCode: String): Flow<Int>
    suspend fun turnOffAllNotifications(countryCode: String): Result<Unit>
    suspend fun turnOnAllNotifications(countryCode: String): Result<Unit>

    /**
     * The new row id, or null when the retailer could not be stored.
     */
    suspend fun addPreferredRetailer(preferredRetailer: PreferredRetailer): Long?
    suspend fun removePreferredRetailer(retailerId: Int, countryCode: String): Result<Unit>
    suspend fun switchNotification(idFromDb: Long, isEnabled: Boolean): Result<Unit>
}
