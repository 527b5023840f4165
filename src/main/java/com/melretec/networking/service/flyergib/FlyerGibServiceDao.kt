package com.melretec.networking.service.flyergib

import com.melretec.networking.service.flyergib.response.FlyerGibDTO

interface FlyerGibServiceDao {
    suspend fun getFlyerGibForId(flyerGibId: String): Result<FlyerGibDTO>

    /**
     * The first limit gibs of a flyer.
     */
    suspend fun getFlyerGibsByFlyerId(flyerId: Int, limit: Int): Result<List<FlyerGibDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class FlyerGibServiceDaoProxy(
    var dao: FlyerGibServiceDao
) : FlyerGibServiceDao {

    override suspend fun getFlyerGibForId(flyerGibId: String): Result<FlyerGibDTO> = dao.getFlyerGibForId(flyerGibId)

    override suspend fun getFlyerGibsByFlyerId(flyerId: Int, limit: Int): Result<List<FlyerGibDTO>> =
        dao.getFlyerGibsByFlyerId(flyerId, limit)
}
