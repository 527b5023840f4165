package it.jalvatia.dataaccess.entity.gdpr.permission

import kotlinx.coroutines.flow.Flow

/**
 * The app's access to the stored GDPR permissions. Failures come back as Result.failure.
 */
interface GdprPermissionDao {
    val tableContent: Flow<List<GdprPermission>>

    suspend fun deleteSamePermissionAndInsert(
        permissionName: String,
        gdprPermissions: List<GdprPermission>
    ): Result<Unit>

    fun getPermissionByName(permissionName: String): Result<GdprPermission>

    suspend fun insert(gdprPermissions: List<GdprPermission>): Result<Unit>

    suspend fun markPermissionAsSent(permissionName: String, country: String): Result<Unit>
}
