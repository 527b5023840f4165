/*
 * Loads each requested gib by id on the IO dispatcher and maps it to a FlyerGib priced for the
 * current country, one request after another.
 */
package it.jalvatia.android.ui.flyergibs.coroutines

import com.melretec.core.CountryCodes
import com.melretec.location.country.resources.ResourceManager
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FlyerGibCoroutinesProviderImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
    private val resourceManager: ResourceManager,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : FlyerGibCoroutinesProvider {

    override suspend fun getFlyerGibs(gibIds: List<String>, gibGroupId: Int): List<FlyerGib> =
        withContext(dispatcher) {
            // Prices are formatted for the current country.
            val country = CountryCodes.fromCode(resourceManager.countryCode)
            // Requests run one at a time in list order. getOrNull drops any failed request or
            // failed mapping caught by mapCatching. For example, ids [a, b, c] with b failing give
            // two gibs, a then c. A repeated id is requested and returned twice.
            gibIds.mapNotNull { gibId ->
                apiOrchestration.flyerGibServiceDao.getFlyerGibForId(gibId)
                    .mapCatching { it.toFlyerGib(gibGroupId = gibGroupId, country = country) }
                    .getOrNull()
            }
        }
}
