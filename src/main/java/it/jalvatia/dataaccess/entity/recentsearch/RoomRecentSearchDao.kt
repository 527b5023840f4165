/*
 * Room queries on recent_search, each restricted to one country.
 */
package it.jalvatia.dataaccess.entity.recentsearch

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomRecentSearchDao {

    @Query("DELETE FROM recent_search WHERE country_code = :countryCode")
    suspend fun deleteAll(countryCode: String)

    /**
     * types holds RecentSearchType ids, and an empty list matches nothing. Results are newest
     * first by timestamp, capped at limit.
     */
    @Query(
        "SELECT * FROM recent_search WHERE country_code = :countryCode AND recent_search_type IN (:types) " +
            "ORDER BY timestamp DESC LIMIT :limit"
    )
    fun getAll(countryCode: String, types: List<Int>, limit: Int): Flow<List<RecentSearch>>

    /**
     * REPLACE on the id, type and country key overwrites the earlier pick, along with its
     * timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recentSearch: RecentSearch): Long
}
