/*
 * Contract for shared category queries. SharedCategoryServiceDaoProxy forwards each call unchanged
 * to whichever implementation dao currently holds, and results come wrapped in Result.
 */
package com.melretec.networking.service.sharedcategory

import com.melretec.networking.service.flyergib.response.FlyerGibDTO
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import com.melretec.networking.service.sharedcategory.response.SharedCategoryDTO

/**
 * Shared category queries (see SharedCategoryEndPoints), each around a position.
 */
interface SharedCategoryServiceDao {
    /**
     * query is the typed search text, sent with the position and limit.
     */
    suspend fun search(query: String, latitude: Double, longitude: Double, limit: Int): Result<List<SharedCategoryDTO>>

    /**
     * SharedCategoryService leaves the category [id] itself out of the returned list.
     */
    suspend fun getRelatedCategories(id: Int, latitude: Double, longitude: Double, limit: Int): Result<List<SharedCategoryDTO>>

    /**
     * A null filters sends no filter parameters, and limit is passed as the number of gibs to ask
     * for.
     */
    suspend fun getFilteredGibsBySharedCategory(
        id: Int, latitude: Double, longitude: Double, limit: Int, filters: QueryParamsFilters?
    ): Result<List<FlyerGibDTO>>

    /**
     * Not tied to any category: these are the sponsored gibs near the position.
     */
    suspend fun getSponsoredGibs(latitude: Double, longitude: Double, limit: Int): Result<List<FlyerGibDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class SharedCategoryServiceDaoProxy(
    var dao: SharedCategoryServiceDao
) : SharedCategoryServiceDao {

    override suspend fun search(query: String, latitude: Double, longitude: Double, limit: Int) =
        dao.search(query, latitude, longitude, limit)

    override suspend fun getRelatedCategories(id: Int, latitude: Double, longitude: Double, limit: Int) =
        dao.getRelatedCategories(id, latitude, longitude, limit)

    override suspend fun getFilteredGibsBySharedCategory(
        id: Int, latitude: Double, longitude: Double, limit: Int, filters: QueryParamsFilters?
    ) = dao.getFilteredGibsBySharedCategory(id, latitude, longitude, limit, filters)

    override suspend fun getSponsoredGibs(latitude: Double, longitude: Double, limit: Int) =
        dao.getSponsoredGibs(latitude, longitude, limit)
}
