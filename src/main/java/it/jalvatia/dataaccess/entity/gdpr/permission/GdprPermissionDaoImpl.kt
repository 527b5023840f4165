/*
 * Wraps the Room permission DAO so every call except tableContent returns a Result, with
 * runCatching turning any thrown exception into a failure instead of letting it reach the caller.
 * tableContent passes the DAO's Flow through unchanged.
 */
package it.jalvatia.dataaccess.entity.gdpr.permission

import kotlinx.coroutines.flow.Flow

class GdprPermissionDaoImpl(
    private val roomGdprPermissionDao: RoomGdprPermissionDao
) : GdprPermissionDao {
    /**
     * The getter calls getAll on every access rather than caching one Flow.
     */
    override val tableContent: Flow<List<GdprPermission>>
        get() = roomGdprPermissionDao.getAll()

    override suspend fun deleteSamePermissionAndInsert(
        permissionName: String,
        gdprPermissions: List<GdprPermission>
    ): Result<Unit> {
        return runCatching { roomGdprPermissionDao.deleteSamePermissionAndInsert(permissionName, gdprPermissions) }
    }

    /**
     * Not a suspend function, so the lookup runs on the calling thread.
     */
    override fun getPermissionByName(permissionName: String): Result<GdprPermission> {
        return runCatching { roomGdprPermissionDao.getPermissionByName(permissionName) }
    }

    override suspend fun insert(gdprPermissions: List<GdprPermission>): Result<Unit> {
        return runCatching { roomGdprPermissionDao.insert(gdprPermissions) }
    }

    override suspend fun markPermissionAsSent(permissionName: String, country: String): Result<Unit> {
        return runCatching { roomGdprPermissionDao.markAsSent(permissionName, country) }
    }

}
