/*
 * Loads the flyers of a category around a position, up to a limit, on the IO dispatcher. A failed
 * request or mapping is logged and gives an empty list.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class FlyersGridRepositoryImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : FlyersGridRepository {

    override suspend fun fetchFlyers(categoryId: Int, position: LatLng, limit: Int): List<Flyer> =
        withContext(dispatcher) {
            // The limit goes to the request unchanged, and the result is neither trimmed nor
            // reordered here.
            apiOrchestration.flyerServiceDao
                .getFlyersForCategory(categoryId, position.latitude, position.longitude, limit)
                .mapCatching { it.toFlyerList() }
                .onFailure { Timber.e(it) }
                .getOrDefault(listOf())
        }
}
