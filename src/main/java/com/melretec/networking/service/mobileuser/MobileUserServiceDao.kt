package com.melretec.networking.service.mobileuser

import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO

interface MobileUserServiceDao {
    /**
     * Creates the mobile user of the current country; its id is the muid.
     */
    suspend fun createMobileUser(request: MobileUserRequest): Result<MobileUserDTO>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class MobileUserServiceDaoProxy(
    var dao: MobileUserServiceDao
) : MobileUserServiceDao {

    override suspend fun createMobileUser(request: MobileUserRequest) = dao.createMobileUser(request)
}
