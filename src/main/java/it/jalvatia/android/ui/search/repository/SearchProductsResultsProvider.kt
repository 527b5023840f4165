/*
 * Declares the suspending data source behind the shared-category search repository. It offers
 * products for a category near a position, limited and filtered; sponsored flyers for a category;
 * the products of one sponsored flyer; suggested categories; and sponsored products near a
 * position. Every call returns a list.
 */
package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters

import it.jalvatia.android.data.model.sharedcategory.SharedCategory
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

interface SearchProductsResultsProvider {
    suspend fun getProductsBySharedCategoryID(
        sharedCategoryId: Int,
        position: LatLng,
        limit: Int,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib>

    suspend fun getSponsoredFlyerBySharedCategoryId(
        sharedCategoryId: Int,
        position: LatLng
    ): List<Flyer>

    /**
     * Takes no position: the flyer id alone selects the products, capped by limit.
     */
    suspend fun getGibsBySponsoredFlyerId(
        flyerId: Int,
        limit: Int
    ): List<FlyerGib>

    suspend fun getSuggestionsBySharedCategoryId(
        sharedCategoryId: Int,
        position: LatLng,
        limit: Int
    ): List<SharedCategory>

    suspend fun getSponsoredProducts(position: LatLng, limit: Int): List<SearchItem.ResultProduct>
}
