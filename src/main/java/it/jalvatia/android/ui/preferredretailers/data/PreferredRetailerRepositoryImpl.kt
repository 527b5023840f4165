/*
 * Implements the repository by passing each call unchanged to a PreferredRetailersDao, with no
 * caching, mapping or error handling of its own. The injected constructor takes a DAO from the
 * caller, and the no-argument constructor builds one through PreferredRetailersDaoFactoryImpl.
 */
package it.jalvatia.android.ui.preferredretailers.data

import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDaoFactoryImpl
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class PreferredRetailerRepositoryImpl @Inject constructor(
    private val preferredRetailersDao: PreferredRetailersDao
) : PreferredRetailerRepository {

    /**
     * Gets its DAO from a new factory instance on every construction, so each repository built
     * this way asks the factory again.
     */
    constructor() : this(
        PreferredRetailersDaoFactoryImpl().getPreferredRetailersDao()
    )

    override fun checkIfPreferredRetailerExist(retailerId: Int, countryCode: String): Flow<Boolean> {
        return preferredRetailersDao.checkIfPreferredRetailerExist(retailerId, countryCode)
    }

    override fun getAllPreferredRetailers(countryCode: String): Flow<List<PreferredRetailer>> {
        return preferredRetailersDao.getAllPreferredRetailers(countryCode)
    }

    override fun getPreferredRetailersCount(countryCode: String): Flow<Int> {
        return preferredRetailersDao.getPreferredRetailersCount(countryCode)
    }

    /**
     * Any failure comes back in the DAO's own Result, since nothing here catches or wraps it.
     */
    override suspend fun turnOffAllNotifications(countryCode: String): Result<Unit> {
        return preferredRetailersDao.turnOffAllNotifications(countryCode)
    }

    override suspend fun turnOnAllNotifications(countryCode: String): Result<Unit> {
        return preferredRetailersDao.turnOnAllNotifications(countryCode)
    }

    /**
     * A null id from the DAO is passed straight through, so callers must handle null themselves.
     */
    override suspend fun addPreferredRetailer(preferredRetailer: PreferredRetailer): Long? {
        return preferredRetailersDao.addPreferredRetailer(preferredRetailer)
    }

    /**
     * The DAO method is named removePreferredRetailer but takes the same retailer id and country
     * code pair.
     */
    override suspend fun removePreferredRetailerById(retailerId: Int, countryCode: String) {
        preferredRetailersDao.removePreferredRetailer(retailerId, countryCode)
    }

    override suspend fun switchNotification(idFromDb: Long, isEnabled: Boolean) {
        preferredRetailersDao.switchNotification(idFromDb, isEnabled)
    }

}
