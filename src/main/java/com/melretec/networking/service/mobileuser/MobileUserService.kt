/*
 * Creates a mobile user for the service's country. createMobileUser turns the app's
 * MobileUserRequest into the request DTO with toMobileUserDTO. It posts that DTO to
 * mobile_users.json under the country's language through BaseService's makeRequest and keeps the
 * MobileUser of the first data entry. The conversion runs inside the request lambda, so it happens
 * only when makeRequest invokes it.
 */
package com.melretec.networking.service.mobileuser

import com.melretec.networking.service.mobileuser.endpoints.MobileUserEndPoints
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.request.mapper.toMobileUserDTO
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class MobileUserService(
    private val endPoints: MobileUserEndPoints,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    country: Country,
    userAgentProvider: UserAgentProvider,
    apiBaseUrlProvider: ApiBaseUrlProvider,
    apiKeyProvider: ApiKeyProvider,
    callbackError: (exception: RichNetworkingException) -> Unit
) : BaseService(
    apiBaseUrlProvider = apiBaseUrlProvider,
    country = country,
    userAgentProvider = userAgentProvider,
    userAndPasswordProvider = userAndPasswordProvider,
    apiKeyProvider = apiKeyProvider,
    callbackError = callbackError
),
    MobileUserServiceDao {
    override val requester = Service.MOBILE_USER

    /**
     * An empty data list maps to null, and only the first returned user is read.
     */
    override suspend fun createMobileUser(request: MobileUserRequest) = makeRequest({
        // The body is rebuilt on each call, so anything thrown by toMobileUserDTO is raised inside
        // the lambda given to makeRequest.
        endPoints.createMobileUser(
            "$baseUrl${country.language}/mobile_users.json",
            authorization,
            getUserAgent(),
            key,
            request.toMobileUserDTO()
        )
    }, { it.data.firstOrNull()?.mobileUser }, { it.data.size })
}
