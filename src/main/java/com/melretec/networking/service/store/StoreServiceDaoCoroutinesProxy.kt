/*
 * Forwards each StoreServiceDaoCoroutines call to the current dao, with the same arguments in the
 * same order, and returns that call's Result unchanged, adding no checks, mapping or error
 * handling of its own.
 */
package com.melretec.networking.service.store

import com.melretec.networking.service.store.response.StoreDTO

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class StoreServiceDaoCoroutinesProxy(
    var dao: StoreServiceDaoCoroutines
) : StoreServiceDaoCoroutines {

    override suspend fun getStore(storeId: Int): Result<StoreDTO> = dao.getStore(storeId)

    /**
     * The return type is inferred from the dao call, a Result of a StoreDTO list, matching the
     * interface.
     */
    override suspend fun getStoresNearestForCategory(categoryId: Int, latitude: Double, longitude: Double) =
        dao.getStoresNearestForCategory(categoryId, latitude, longitude)

    override suspend fun getStoresNearestForCategoryCount(categoryId: Int, latitude: Double, longitude: Double) =
        dao.getStoresNearestForCategoryCount(categoryId, latitude, longitude)

    /**
     * limit is passed to dao as given; this layer neither bounds it nor rejects zero or negative
     * values.
     */
    override suspend fun getStoresNearestForCategoryByMobileUserId(
        muid: String,
        limit: Int,
        latitude: Double,
        longitude: Double
    ) = dao.getStoresNearestForCategoryByMobileUserId(muid, limit, latitude, longitude)

    override suspend fun getStoresNearestForCategoryCountByMobileUserId(muid: String, latitude: Double, longitude: Double) =
        dao.getStoresNearestForCategoryCountByMobileUserId(muid, latitude, longitude)
}
