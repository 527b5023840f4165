package com.melretec.networking.service.store

import com.melretec.networking.service.store.response.StoreDTO

/**
 * Store queries of the current country. Every call returns a failure instead of throwing.
 */
interface StoreServiceDaoCoroutines {

    suspend fun getStore(storeId: Int): Result<StoreDTO>

    /**
     * The stores of the retailers of a category, nearest to the position first.
     */
    suspend fun getStoresNearestForCategory(categoryId: Int, latitude: Double, longitude: Double): Result<List<StoreDTO>>

    /**
     * How many stores [getStoresNearestForCategory] would find.
     */
    suspend fun getStoresNearestForCategoryCount(categoryId: Int, latitude: Double, longitude: Double): Result<Int>

    /**
     * The stores nearest to the position of the retailers the mobile user follows, at most [limit].
     */
    suspend fun getStoresNearestForCategoryByMobileUserId(
        muid: String,
        limit: Int,
        latitude: Double,
        longitude: Double
    ): Result<List<StoreDTO>>

    suspend fun getStoresNearestForCategoryCountByMobileUserId(muid: String, latitude: Double, longitude: Double): Result<Int>
}
