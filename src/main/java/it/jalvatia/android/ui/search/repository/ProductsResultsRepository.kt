package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlinx.coroutines.flow.Flow

/**
 * Repository defining operations for search results data.
 */
interface ProductsResultsRepository {

    /**
     * A domination flyer with its related flyerGibs.
     *
     * @property flyer Optional domination flyer.
     * @property dominationFlyerGibList List of related FlyerGibs.
     */
    data class DominationFlyerWithRelatedGibs(
        val flyer: Flyer? = null,
        val dominationFlyerGibList: List<FlyerGib> = emptyList(),
    )

    /**
     * A domination flyer with its related flyerGibs, together with a list of flyerGibs.
     *
     * @property dominationFlyerWithRelatedGibs Domination flyer with its related flyerGibs.
     * @property flyerGibList List of flyerGibs.
     */
    data class DominationItemsWithListOfFlyerGibs(
        val dominationFlyerWithRelatedGibs: DominationFlyerWithRelatedGibs = DominationFlyerWithRelatedGibs(),
        val flyerGibList: List<FlyerGib> = emptyList(),
    )

    /**
     * Retrieves a list of search results based on the provided parameters.
     *
     * @param searchId Identifier of the search.
     * @param searchName Name of the search.
     * @param position The geographical coordinate used for the search.
     * @param queryParamsFilters Filtering parameters for the search query.
     * @return Flow emitting a list of search items.
     */
    suspend fun observeSearchResults(
        searchId: Int,
        searchName: String,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters = QueryParamsFilters(),
    ): Flow<List<SearchItems>>
}
