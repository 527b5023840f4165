package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters

import it.jalvatia.android.R
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.GetAllFavoriteGibsByListOfFlyerGibsIdUseCase
import it.jalvatia.android.utils.remoteconfig.SearchConfigData
import it.jalvatia.android.utils.remoteconfig.SearchRemoteConfig
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * Brand search: only the gib fetch and the empty-state text differ from the base class. The
 * domination flag goes straight to the base and is not kept here.
 */
class SearchProductsResultRepositoryByBrandImpl(
    private val sharedBrandProvider: SharedBrandProvider,
    isSearchDominationEnabled: Boolean,
    searchRemoteConfig: SearchConfigData = SearchRemoteConfig().getRemoteConfig(),
    getAllFavoriteGibsByListOfFlyerGibsIdUseCase: GetAllFavoriteGibsByListOfFlyerGibsIdUseCase = GetAllFavoriteGibsByListOfFlyerGibsIdUseCase()
): SearchProductsResultRepositoryBase(
    searchRemoteConfig = searchRemoteConfig,
    getAllFavoriteGibsByListOfFlyerGibsIdUseCase = getAllFavoriteGibsByListOfFlyerGibsIdUseCase,
    isSearchDominationEnabled = isSearchDominationEnabled
) {

    override suspend fun fetchGibs(
        searchId: Int,
        position: LatLng,
        limit: Int,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        // A failure from the provider reaches the caller, which shows the error state.
        return run {
            // This provider takes latitude and longitude as separate values, unlike the
            // shared-category provider, which takes the LatLng itself. The brand service pages
            // its results and takes no limit, so the first page is asked for.
            sharedBrandProvider.getFlyerGibsBySharedBrand(
                searchId,
                position.latitude,
                position.longitude,
                FIRST_PAGE,
                queryParamsFilters
            )
        }
    }

    /**
     * When filters are applied, the filter hint is shown instead of the brand-specific text.
     */
    override fun getEmptyStateSubMessage(withFilteredValues: Boolean): Int {
        return if (withFilteredValues) R.string.search_filters_results_empty_state_submessage
        else R.string.search_results_by_brand_empty_state_submessage
    }

    private companion object {
        const val FIRST_PAGE = 1
    }

}
