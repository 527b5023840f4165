/*
 * Loads shared-brand data through the shared-brand service of the injected orchestration and maps
 * each response into app models, switching to the given dispatcher for every call. All three
 * dependencies have defaults (global orchestration, current country, IO dispatcher) and can be
 * replaced through the constructor. The flyer and autocomplete calls rethrow a failed result,
 * while the lookup by ids yields an empty list instead.
 */
package it.jalvatia.android.ui.search.repository

import com.melretec.core.Country
import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import it.jalvatia.android.data.mapper.toFlyerGibList
import it.jalvatia.android.data.mapper.toSharedBrandList
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharedBrandProviderImpl(
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    private val country: Country? = getCountryManager().currentCountry,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SharedBrandProvider {
    private companion object {
        /**
         * Fixed value of 10 sent as the limit of every autocomplete request; no other call here
         * uses it.
         */
        @Deprecated(message = "Pagination on SharedBrand")
        const val DEFAULT_SHARED_BRAND_LIMIT = 10
    }

    override suspend fun getFlyerGibsBySharedBrand(
        sharedBrandId: Int,
        userLat: Double,
        userLon: Double,
        pageNumber: Int,
        filters: QueryParamsFilters
    ): List<FlyerGib> {
        // A failure from the service is thrown, so callers can tell an error apart from a page
        // with no results.
        return withContext(dispatcher) {
            // map converts only a successful response, using the stored country; a failure skips
            // the mapping and reaches getOrThrow unchanged.
            apiOrchestration.sharedBrandServiceDao.getProductsBySharedBrand(
                id = sharedBrandId,
                latitude = userLat,
                longitude = userLon,
                page = pageNumber,
                filters = filters
            )
                .map { it.toFlyerGibList(country = country) }
                .getOrThrow()
        }
    }

    override suspend fun getSharedBrandByAutocomplete(
        query: String,
        userLat: Double,
        userLon: Double
    ): List<SharedBrand> = withContext(dispatcher) {
        // Unlike the ids lookup, a failed autocomplete request is thrown to the caller rather than
        // turned into an empty list.
        apiOrchestration.sharedBrandServiceDao.getSharedBrandByAutocomplete(
            autocomplete = query,
            latitude = userLat,
            longitude = userLon,
            limit = DEFAULT_SHARED_BRAND_LIMIT
        )
            .map { it.toSharedBrandList() }
            .getOrThrow()
    }

    /**
     * ids is passed through unchanged as one string; a failed call returns an empty list.
     */
    override suspend fun getSharedBrandByIds(ids: String): List<SharedBrand> = withContext(dispatcher) {
        apiOrchestration.sharedBrandServiceDao.getSharedBrandByIds(
            ids = ids
        )
            .map { it.toSharedBrandList() }
            .getOrElse { emptyList() }
    }
}
