/*
 * Room access to story_read, which records the story groups read in each country.
 */
package it.jalvatia.dataaccess.entity.stories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface StoryDao {

    @Query("SELECT story_group_id FROM story_read WHERE country_code = :countryCode")
    fun getReadStoryGroupIds(countryCode: String): Flow<List<Int>>

    /**
     * REPLACE overwrites a conflicting row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun markAsRead(storyRead: StoryRead)
}
