package it.jalvatia.dataaccess.entity.gdpr.permission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RoomGdprPermissionDao {

    @Query("SELECT * FROM gdpr_permission")
    abstract fun getAll(): Flow<List<GdprPermission>>

    @Query("SELECT * FROM gdpr_permission WHERE name = :permissionName LIMIT 1")
    abstract fun findPermissionByName(permissionName: String): GdprPermission?

    /**
     * Throws when no permission has that name, so that the caller's Result is a failure.
     */
    open fun getPermissionByName(permissionName: String): GdprPermission =
        findPermissionByName(permissionName) ?: throw NoSuchElementException("No GDPR permission named $permissionName")

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(gdprPermissions: List<GdprPermission>)

    @Query("DELETE FROM gdpr_permission WHERE name = :permissionName")
    abstract suspend fun deleteByName(permissionName: String)

    /**
     * Every stored row of that permission, in any country, gives way to the given rows.
     */
    @Transaction
    open suspend fun deleteSamePermissionAndInsert(
        permissionName: String,
        gdprPermissions: List<GdprPermission>
    ) {
        deleteByName(permissionName)
        insert(gdprPermissions)
    }

    @Query("UPDATE gdpr_permission SET sent = 1 WHERE name = :permissionName AND country_code = :country")
    abstract suspend fun markAsSent(permissionName: String, country: String)
}
