/*
 * The flyer insert query, with a proxy that hands each call to the implementation currently held
 * in its dao.
 */
package com.melretec.networking.service.flyerinsert

import com.melretec.networking.service.flyerinsert.response.FlyerInsertDTO

interface FlyerInsertServiceDao {
    /**
     * The pages inserted into a flyer for the given position.
     */
    suspend fun getFlyerInserts(flyerId: Int, latitude: Double, longitude: Double): Result<List<FlyerInsertDTO>>
}

/**
 * The dao property is a var that is read on every call, so assigning it redirects later calls.
 */
class FlyerInsertServiceDaoProxy(
    var dao: FlyerInsertServiceDao
) : FlyerInsertServiceDao {

    override suspend fun getFlyerInserts(flyerId: Int, latitude: Double, longitude: Double) =
        dao.getFlyerInserts(flyerId, latitude, longitude)
}
