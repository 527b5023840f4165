package it.jalvatia.dataaccess.entity.position

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface PositionDao {

    /**
     * A position for the same country and location type replaces the stored one. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(position: Position): Long
}
