/*
 * Declares the shared brand lookups: a brand's products near the user by page and filters, brands
 * matching a typed query near the user, and brands by id.
 */
package it.jalvatia.android.ui.search.repository

import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * Shared brands and their products, from the shared brand service.
 */
interface SharedBrandProvider {

    suspend fun getFlyerGibsBySharedBrand(
        sharedBrandId: Int,
        userLat: Double,
        userLon: Double,
        pageNumber: Int,
        filters: QueryParamsFilters
    ): List<FlyerGib>

    suspend fun getSharedBrandByAutocomplete(
        query: String,
        userLat: Double,
        userLon: Double
    ): List<SharedBrand>

    /**
     * The ids arrive as one string, not a list.
     */
    suspend fun getSharedBrandByIds(ids: String): List<SharedBrand>
}
