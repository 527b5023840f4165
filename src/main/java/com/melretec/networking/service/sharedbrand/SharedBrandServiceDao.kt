package com.melretec.networking.service.sharedbrand

import com.melretec.networking.service.flyergib.response.FlyerGibDTO
import com.melretec.networking.service.sharedbrand.response.SharedBrandDTO
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters

interface SharedBrandServiceDao {

    /**
     * One page of the products (gibs) of a brand, filtered and sorted by [filters] when given.
     */
    suspend fun getProductsBySharedBrand(
        id: Int,
        latitude: Double,
        longitude: Double,
        page: Int,
        filters: QueryParamsFilters?
    ): Result<List<FlyerGibDTO>>

    /**
     * Brands whose name matches the typed text.
     */
    suspend fun getSharedBrandByAutocomplete(
        autocomplete: String,
        latitude: Double,
        longitude: Double,
        limit: Int
    ): Result<List<SharedBrandDTO>>

    /**
     * [ids] is one string of comma separated ids, sent as conditions[id].
     */
    suspend fun getSharedBrandByIds(ids: String): Result<List<SharedBrandDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class SharedBrandServiceDaoProxy(
    var dao: SharedBrandServiceDao
) : SharedBrandServiceDao {

    override suspend fun getProductsBySharedBrand(
        id: Int,
        latitude: Double,
        longitude: Double,
        page: Int,
        filters: QueryParamsFilters?
    ) = dao.getProductsBySharedBrand(id, latitude, longitude, page, filters)

    override suspend fun getSharedBrandByAutocomplete(autocomplete: String, latitude: Double, longitude: Double, limit: Int) =
        dao.getSharedBrandByAutocomplete(autocomplete, latitude, longitude, limit)

    override suspend fun getSharedBrandByIds(ids: String) = dao.getSharedBrandByIds(ids)
}
