package it.jalvatia.dataaccess.entity.push

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PushDao {

    /**
     * Returns the new push id, which the push's intent carries.
     */
    @Insert
    suspend fun insert(push: Push): Long

    @Query("SELECT * FROM push WHERE country_iso = :countryIso ORDER BY date DESC")
    fun getAll(countryIso: String): Flow<List<Push>>

    @Query("SELECT COUNT(*) FROM push WHERE status = :status AND country_iso = :countryIso")
    fun countNotificationByStatus(status: PushStatus, countryIso: String): Flow<Int>

    @Query("UPDATE push SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: PushStatus)

    /**
     * Sets [status] only while the push is still [from]: a tapped notification leaves a push the
     * push list opened as it is.
     */
    @Query("UPDATE push SET status = :status WHERE id = :id AND status = :from")
    suspend fun updateStatusFrom(id: Long, from: PushStatus, status: PushStatus)

    @Query("DELETE FROM push WHERE id = :id")
    suspend fun delete(id: Long)
}
