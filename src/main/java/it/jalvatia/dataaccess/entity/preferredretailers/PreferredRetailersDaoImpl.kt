/*
 * Adapts RoomPreferredRetailersDao to PreferredRetailersDao: flows pass straight through, and each
 * suspend write runs inside runCatching. Turning all notifications on and turning them all off
 * both go through one Room update, with a fixed flag.
 */
package it.jalvatia.dataaccess.entity.preferredretailers

import kotlinx.coroutines.flow.Flow

/**
 * runCatching turns every thrown exception into Result.failure (or null for addPreferredRetailer).
 */
class PreferredRetailersDaoImpl(
    private val roomPreferredRetailersDao: RoomPreferredRetailersDao
) : PreferredRetailersDao {

    override fun checkIfPreferredRetailerExist(retailerId: Int, countryCode: String): Flow<Boolean> {
        return roomPreferredRetailersDao.checkIfPreferredRetailerExist(retailerId, countryCode)
    }

    override fun getAllPreferredRetailers(countryCode: String): Flow<List<PreferredRetailer>> {
        return roomPreferredRetailersDao.getAllPreferredRetailers(countryCode)
    }

    override fun getPreferredRetailersCount(countryCode: String): Flow<Int> {
        return roomPreferredRetailersDao.getPreferredRetailersCount(countryCode)
    }

    override suspend fun turnOffAllNotifications(countryCode: String): Result<Unit> {
        // Updates every row of the country, so a country with no followed retailers still succeeds
        // with zero rows changed.
        return runCatching { roomPreferredRetailersDao.setAllNotifications(countryCode, false) }
    }

    override suspend fun turnOnAllNotifications(countryCode: String): Result<Unit> {
        return runCatching { roomPreferredRetailersDao.setAllNotifications(countryCode, true) }
    }

    override suspend fun addPreferredRetailer(preferredRetailer: PreferredRetailer): Long? {
        // Room's -1 for a retailer and country already stored is not an exception, so -1 comes
        // back here; null means the insert threw.
        return runCatching { roomPreferredRetailersDao.addPreferredRetailer(preferredRetailer) }.getOrNull()
    }

    override suspend fun removePreferredRetailer(retailerId: Int, countryCode: String): Result<Unit> {
        // Deleting a pair that is not stored touches no row and still returns success.
        return runCatching { roomPreferredRetailersDao.removePreferredRetailer(retailerId, countryCode) }
    }

    override suspend fun switchNotification(idFromDb: Long, isEnabled: Boolean): Result<Unit> {
        return runCatching { roomPreferredRetailersDao.switchNotification(idFromDb, isEnabled) }
    }
}
