package com.melretec.networking.service.mobileuser

import com.melretec.core.Country
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO

/**
 * The app's side of mobile user creation: it says when a user can be created, gives what is sent,
 * and is told of the created user.
 */
interface MobileUserHandler {

    fun canMobileUserBeRequired(): Boolean

    /**
     * @param melmerioMigrationMuid the id of a user migrated from the other app, or null.
     */
    @Throws(IllegalArgumentException::class)
    fun getMobileUserRequestObject(melmerioMigrationMuid: String?): MobileUserRequest

    fun onNewMobileUser(country: Country, mobileUserDTO: MobileUserDTO)
}
