package it.jalvatia.android.ui.drawer.push.model

import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushDao
import it.jalvatia.dataaccess.entity.push.PushStatus
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the pushes through Room. The list holds only the pushes received in the country
 * in use when it is read.
 */
class PushRepositoryImpl(
    private val pushDao: PushDao = DataAccess.db.pushDao(),
    private val countryIso: () -> String = { getResourceManager().isoCountry ?: "" }
) : PushRepository {

    override fun getPushes(): Flow<List<Push>> = pushDao.getAll(countryIso())

    override fun countNotificationByStatus(status: PushStatus): Flow<Int> =
        pushDao.countNotificationByStatus(status, countryIso())

    override suspend fun updateStatus(push: Push, status: PushStatus) {
        pushDao.updateStatus(push.id, status)
    }

    override suspend fun delete(push: Push) {
        pushDao.delete(push.id)
    }

    override suspend fun restore(push: Push) {
        pushDao.insert(push)
    }

    override suspend fun handlePushFlyer(pushId: Long) {
        pushDao.delete(pushId)
    }
}
