/*
 * Retailer queries built on BaseService.makeRequest, which each method hands three lambdas: the
 * Retrofit call, a mapper from the DCNetworkResponse to the result, and a function giving the
 * number of wrappers received. Every URL is baseUrl followed by the country's language code, and
 * every call sends the authorization, user agent and key that BaseService provides.
 */
package com.melretec.networking.service.retailer

import com.melretec.networking.service.retailer.endpoints.RetailerEndPoints
import com.melretec.networking.service.utils.formatCoordinates
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class RetailerService(
    private val endPoints: RetailerEndPoints,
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
    RetailerServiceDao {
    override val requester = Service.RETAILER

    /**
     * The single retailer arrives as a list of wrappers; the mapper takes the first one's data and
     * gives null when the list is empty.
     */
    override suspend fun getRetailer(retailerId: Int) = makeRequest({
        endPoints.getRetailer("$baseUrl${country.language}/retailers/$retailerId.json", authorization, getUserAgent(), key)
    }, { it.data.firstOrNull()?.data }, { it.data.size })

    override suspend fun getRetailers(latitude: Double, longitude: Double, limit: Int) = makeRequest({
        // The position goes out as the ll parameter through formatCoordinates, and limit is passed
        // unchanged.
        endPoints.getRetailers(
            "$baseUrl${country.language}/retailers.json", authorization, getUserAgent(), key,
            formatCoordinates(latitude, longitude), limit
        )
    }, { it.data.map { wrapper -> wrapper.data } }, { it.data.size })
}
