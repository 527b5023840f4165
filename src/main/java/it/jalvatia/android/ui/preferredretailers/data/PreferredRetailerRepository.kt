/*
 * Declares the preferred-retailer data operations. Queries return Flows, and mutations are suspend
 * functions. Country code scopes every call except add and switchNotification, which take an
 * entity or an id from the database.
 */
package it.jalvatia.android.ui.preferredretailers.data

import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import kotlinx.coroutines.flow.Flow

interface PreferredRetailerRepository {
    fun checkIfPreferredRetailerExist(retailerId: Int, countryCode: String): Flow<Boolean>
    fun getAllPreferredRetailers(countryCode: String): Flow<List<PreferredRetailer>>
    fun getPreferredRetailersCount(countryCode: String): Flow<Int>
    /**
     * Only these two bulk toggles report failure as a Result.
     */
    suspend fun turnOffAllNotifications(countryCode: String): Result<Unit>
    suspend fun turnOnAllNotifications(countryCode: String): Result<Unit>
    suspend fun addPreferredRetailer(preferredRetailer: PreferredRetailer): Long?
    suspend fun removePreferredRetailerById(retailerId: Int, countryCode: String)
    suspend fun switchNotification(idFromDb: Long, isEnabled: Boolean)
}
