package com.melretec.networking.service.storehour

import com.melretec.networking.service.storehour.response.StoreHourDTO

interface StoreHourServiceDao {
    /**
     * The opening hours of a store, one entry per day and opening.
     */
    suspend fun getStoreHour(storeId: Int): Result<List<StoreHourDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class StoreHourServiceDaoProxy(
    var dao: StoreHourServiceDao
) : StoreHourServiceDao {

    override suspend fun getStoreHour(storeId: Int): Result<List<StoreHourDTO>> = dao.getStoreHour(storeId)
}
