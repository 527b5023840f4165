/*
 * Room queries on preferred_retailer. Each read is scoped to one country and returns a flow that
 * re-runs when the table changes.
 */
package it.jalvatia.dataaccess.entity.preferredretailers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomPreferredRetailersDao {

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM preferred_retailer WHERE retailer_id = :retailerId AND country_code = :countryCode)")
    fun checkIfPreferredRetailerExist(retailerId: Int, countryCode: String): Flow<Boolean>

    @Query("SELECT * FROM preferred_retailer WHERE country_code = :countryCode ORDER BY id")
    fun getAllPreferredRetailers(countryCode: String): Flow<List<PreferredRetailer>>

    @Query("SELECT COUNT(*) FROM preferred_retailer WHERE country_code = :countryCode")
    fun getPreferredRetailersCount(countryCode: String): Flow<Int>

    /**
     * One statement for the whole country, shared by turning notifications on and off.
     */
    @Query("UPDATE preferred_retailer SET is_notification_enabled = :isEnabled WHERE country_code = :countryCode")
    suspend fun setAllNotifications(countryCode: String, isEnabled: Boolean)

    /**
     * A retailer already followed in that country keeps its row, and -1 comes back.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addPreferredRetailer(preferredRetailer: PreferredRetailer): Long

    /**
     * Retailer and country form the unique index, so at most one row is deleted.
     */
    @Query("DELETE FROM preferred_retailer WHERE retailer_id = :retailerId AND country_code = :countryCode")
    suspend fun removePreferredRetailer(retailerId: Int, countryCode: String)

    /**
     * Targets one row by primary key; an unknown id changes nothing and raises no error.
     */
    @Query("UPDATE preferred_retailer SET is_notification_enabled = :isEnabled WHERE id = :idFromDb")
    suspend fun switchNotification(idFromDb: Long, isEnabled: Boolean)
}
