/*
 * Loads search results for a shared category through SearchProductsResultsProvider and fills the
 * hooks of SearchProductsResultRepositoryBase. Sponsored "domination" content takes two steps:
 * fetchDominationItems finds the first sponsored flyer for the category, then
 * fetchGibsBySponsoredFlyer loads that flyer's products. Remote config sets how many of those
 * products and how many suggestions are asked for. Domination and suggestion fetches catch any
 * Throwable and return empty content, while fetchGibs lets failures reach the caller.
 */
package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters

import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.GetAllFavoriteGibsByListOfFlyerGibsIdUseCase
import it.jalvatia.android.utils.remoteconfig.SearchConfigData
import it.jalvatia.android.utils.remoteconfig.SearchRemoteConfig
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

class SearchProductsResultRepositoryBySharedCategoryImpl(
    private val searchProductsResultsProvider: SearchProductsResultsProvider,
    private val isSearchDominationEnabled: Boolean,
    private val searchRemoteConfig: SearchConfigData = SearchRemoteConfig().getRemoteConfig(),
    getAllFavoriteGibsByListOfFlyerGibsIdUseCase: GetAllFavoriteGibsByListOfFlyerGibsIdUseCase = GetAllFavoriteGibsByListOfFlyerGibsIdUseCase()
) : SearchProductsResultRepositoryBase(
    searchRemoteConfig = searchRemoteConfig,
    getAllFavoriteGibsByListOfFlyerGibsIdUseCase = getAllFavoriteGibsByListOfFlyerGibsIdUseCase,
    isSearchDominationEnabled = isSearchDominationEnabled
) {

    override suspend fun fetchDominationItems(
        searchId: Int,
        position: LatLng
    ): ProductsResultsRepository.DominationFlyerWithRelatedGibs {
        // With the flag off, no request is made and an empty result is returned.
        if (!isSearchDominationEnabled) {
            return ProductsResultsRepository.DominationFlyerWithRelatedGibs()
        }
        return try {
            // Only the first sponsored flyer is used; an empty list gives null, which
            // fetchGibsBySponsoredFlyer turns into an empty result.
            val sponsoredFlyer = searchProductsResultsProvider
                .getSponsoredFlyerBySharedCategoryId(searchId, position)
                .firstOrNull()

            fetchGibsBySponsoredFlyer(sponsoredFlyer)
        } catch (ex: Throwable) {
            // A failed sponsored-flyer lookup gives empty domination content rather than an error.
            ProductsResultsRepository.DominationFlyerWithRelatedGibs()
        }
    }

    override suspend fun fetchGibs(
        searchId: Int,
        position: LatLng,
        limit: Int,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        // A failure reaches the caller, which shows the error state rather than no results.
        return searchProductsResultsProvider.getProductsBySharedCategoryID(
                searchId,
                position,
                limit,
                queryParamsFilters
            )
    }

    override suspend fun fetchGibsBySponsoredFlyer(flyer: Flyer?): ProductsResultsRepository.DominationFlyerWithRelatedGibs {

        if (flyer == null)
            return ProductsResultsRepository.DominationFlyerWithRelatedGibs()

        // The number of products for the sponsored flyer comes from remote config, not from the
        // caller.
        val limit = searchRemoteConfig.phase3SearchDominationProductsApiLimit

        return try {
            val flyerGibs = searchProductsResultsProvider.getGibsBySponsoredFlyerId(
                flyer.id,
                limit
            )
            // The flyer and its products are returned together, so the result holds both from one
            // successful request.
            ProductsResultsRepository.DominationFlyerWithRelatedGibs(
                flyer = flyer,
                dominationFlyerGibList = flyerGibs
            )
        } catch (ex: Throwable) {
            // If the product request fails, the empty result is returned in place of the flyer
            // without its products.
            ProductsResultsRepository.DominationFlyerWithRelatedGibs()
        }
    }

    override suspend fun fetchSuggestedCategories(
        searchId: Int,
        position: LatLng
    ): List<SearchItems> {
        // The number of suggested categories comes from remote config.
        val suggestionsLimit = searchRemoteConfig.searchResultSuggestionsCount
        return try {
            searchProductsResultsProvider
                .getSuggestionsBySharedCategoryId(searchId, position, suggestionsLimit)
                .map {
                    // Each SharedCategory is wrapped as a SearchItem so it can sit in the same
                    // result list as other items.
                    SearchItem.SharedCategoryItem(it)
                }
        } catch (ex: Throwable) {
            // A failure gives no suggestions instead of an error.
            emptyList()
        }
    }
}
