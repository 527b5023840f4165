package com.melretec.networking.service.domination

import com.melretec.networking.service.domination.response.DominationDTO

interface DominationServiceDao {
    /**
     * The domination active at the position; a failure when there is none.
     */
    suspend fun getDomination(latitude: Double, longitude: Double): Result<DominationDTO>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class DominationServiceDaoProxy(
    var dao: DominationServiceDao
) : DominationServiceDao {

    override suspend fun getDomination(latitude: Double, longitude: Double) = dao.getDomination(latitude, longitude)
}
