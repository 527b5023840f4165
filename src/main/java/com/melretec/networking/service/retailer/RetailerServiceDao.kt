package com.melretec.networking.service.retailer

import com.melretec.networking.service.retailer.response.RetailerDTO

/**
 * Retailer queries.
 */
interface RetailerServiceDao {
    /**
     * One retailer with its settings (the more-info box among them).
     */
    suspend fun getRetailer(retailerId: Int): Result<RetailerDTO>

    /**
     * The retailers of the country with a store near the position, at most [limit].
     */
    suspend fun getRetailers(latitude: Double, longitude: Double, limit: Int): Result<List<RetailerDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class RetailerServiceDaoProxy(
    var dao: RetailerServiceDao
) : RetailerServiceDao {

    override suspend fun getRetailer(retailerId: Int): Result<RetailerDTO> = dao.getRetailer(retailerId)

    override suspend fun getRetailers(latitude: Double, longitude: Double, limit: Int) =
        dao.getRetailers(latitude, longitude, limit)
}
