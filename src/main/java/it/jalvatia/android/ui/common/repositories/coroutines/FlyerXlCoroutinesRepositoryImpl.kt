/*
 * Loads one flyer by id on the IO dispatcher, maps it and marks it XL. A failed request or mapping
 * is logged and gives null.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class FlyerXlCoroutinesRepositoryImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : FlyerXlCoroutinesRepository {

    override suspend fun fetchFlyerXl(flyerId: Int): Flyer? = withContext(dispatcher) {
        // mapCatching also catches errors thrown by toFlyer, so a payload that can't be mapped
        // gives null just like a failed request.
        apiOrchestration.flyerServiceDao.getFlyer(flyerId)
            .mapCatching { it.toFlyer().apply { isXl = true } }
            .onFailure { Timber.e(it) }
            .getOrNull()
    }
}
