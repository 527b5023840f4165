package com.melretec.networking.service.flyergib

import com.melretec.networking.service.flyergib.response.FlyerGibDTO

interface FlyerGibServiceDao {
    suspend fun getFlyerGibForId(flyerGibId: String): Result<FlyerGibDTO>

    /**
     * The gibs of a flyer, limit to a page: page 1 (the first limit gibs), 2 (the next ones) ...
     */
    suspend fun getFlyerGibsByFlyerId(flyerId: Int, limit: Int, page: Int = 1): Result<List<FlyerGibDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class FlyerGibServiceDaoProxy(
    var dao: FlyerGibServiceDao
) : FlyerGibServiceDao {

    override suspend fun getFlyerGibForId(flyerGibId: String): Result<FlyerGibDTO> = dao.getFlyerGibForId(flyerGibId)

    override suspend fun getFlyerGibsByFlyerId(flyerId: Int, limit: Int, page: Int): Result<List<FlyerGibDTO>> =
        dao.getFlyerGibsByFlyerId(flyerId, limit, page)
}
