/*
 * Calls the shared category, flyer and flyer product services of ApiOrchestration and maps their
 * responses to app models. Each method switches to the given dispatcher (IO unless another is
 * passed) and unwraps the response with getOrThrow, so a failure reaches the caller as an
 * exception. It then converts the response. The product mappers receive the country captured when
 * the instance was built. Latitude and longitude are taken from the LatLng passed in.
 */
package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.core.Country
import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.mapper.toFlyerGibList
import it.jalvatia.android.data.mapper.toSharedCategoryList
import it.jalvatia.android.data.model.sharedcategory.SharedCategory
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared category search on the backend: the products of a category (with the chosen filters),
 * its sponsored flyer and that flyer's products, the related categories and the sponsored products.
 * A failed call throws; the repositories turn it into an empty result.
 */
class SearchProductsResultsProviderImpl(
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    private val country: Country? = getCountryManager().currentCountry,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchProductsResultsProvider {

    /**
     * The limit and filters are passed to the service as given.
     */
    override suspend fun getProductsBySharedCategoryID(
        sharedCategoryId: Int,
        position: LatLng,
        limit: Int,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> = withContext(dispatcher) {
        apiOrchestration.sharedCategoryServiceDao.getFilteredGibsBySharedCategory(
            id = sharedCategoryId,
            latitude = position.latitude,
            longitude = position.longitude,
            limit = limit,
            filters = queryParamsFilters
        ).getOrThrow().toFlyerGibList(country = country)
    }

    /**
     * These arguments are positional, unlike the named ones elsewhere, so their order must stay
     * id, latitude, longitude. The whole response list is mapped to flyers.
     */
    override suspend fun getSponsoredFlyerBySharedCategoryId(
        sharedCategoryId: Int,
        position: LatLng
    ): List<Flyer> = withContext(dispatcher) {
        apiOrchestration.flyerServiceDao.getSponsoredFlyerBySharedCategoryID(
            sharedCategoryId,
            position.latitude,
            position.longitude
        ).getOrThrow().map { it.toFlyer() }
    }

    /**
     * The products of the sponsored flyer are marked as coming from a domination.
     */
    override suspend fun getGibsBySponsoredFlyerId(
        flyerId: Int,
        limit: Int
    ): List<FlyerGib> = withContext(dispatcher) {
        // Unlike the other product calls, no position is sent: the products are looked up by flyer
        // id alone.
        apiOrchestration.flyerGibServiceDao.getFlyerGibsByFlyerId(
            flyerId = flyerId,
            limit = limit
        ).getOrThrow().toFlyerGibList(isFromDomination = true, country = country)
    }

    override suspend fun getSuggestionsBySharedCategoryId(
        sharedCategoryId: Int,
        position: LatLng,
        limit: Int
    ): List<SharedCategory> = withContext(dispatcher) {
        // Related categories are mapped without the country.
        apiOrchestration.sharedCategoryServiceDao.getRelatedCategories(
            id = sharedCategoryId,
            latitude = position.latitude,
            longitude = position.longitude,
            limit = limit
        ).getOrThrow().toSharedCategoryList()
    }

    /**
     * Each product is wrapped in SearchItem.ResultProduct so the search list can show it directly.
     * SearchInitItemsRepository catches the exception thrown here.
     */
    override suspend fun getSponsoredProducts(position: LatLng, limit: Int): List<SearchItem.ResultProduct> =
        withContext(dispatcher) {
            apiOrchestration.sharedCategoryServiceDao.getSponsoredGibs(
                latitude = position.latitude,
                longitude = position.longitude,
                limit = limit
            ).getOrThrow().toFlyerGibList(country = country).map { SearchItem.ResultProduct(it) }
        }
}
