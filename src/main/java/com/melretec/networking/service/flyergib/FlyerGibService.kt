/*
 * Fetches flyer gibs for the service's country, either one gib by its id or one page of a flyer's
 * gibs. Each query builds a full URL from baseUrl and the country's language. It then hands three
 * lambdas to BaseService's makeRequest: one that calls the endpoint, one that unwraps the DTOs
 * from the response body, and one that gives the size of the body's data list. The two product-id
 * methods only forward to the by-id query.
 */
package com.melretec.networking.service.flyergib

import com.melretec.networking.service.flyergib.endpoints.FlyerGibEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

/**
 * Gib queries on top of BaseService. A gib is read by its id, which the viewer calls its product
 * id.
 */
class FlyerGibService(
    private val endPoints: FlyerGibEndPoints,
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
    FlyerGibServiceDao {
    override val requester = Service.FLYER_GIB

    /**
     * The body's data is a list even for one gib: only its first entry is read, firstOrNull gives
     * null when it is empty, and any further entries are dropped.
     */
    override suspend fun getFlyerGibForId(flyerGibId: String) = makeRequest({
        // Nothing is inserted between baseUrl and the language, so baseUrl has to end with a
        // slash; for id "a1" the path ends in "flyer_gibs/a1.json".
        endPoints.getFlyerGib("$baseUrl${country.language}/flyer_gibs/$flyerGibId.json", authorization, getUserAgent(), key)
    }, { it.data.firstOrNull()?.flyerGib }, { it.data.size })

    /**
     * Every wrapper in data is unwrapped in server order, so an empty data list gives an empty
     * list; limit and page go into the query unchanged.
     */
    override suspend fun getFlyerGibsByFlyerId(flyerId: Int, limit: Int, page: Int) = makeRequest({
        endPoints.getFlyerGibs("$baseUrl${country.language}/flyers/$flyerId/flyer_gibs.json", authorization, getUserAgent(), key, limit, page)
    }, { it.data.map { wrapper -> wrapper.flyerGib } }, { it.data.size })

    /**
     * Forwards to getFlyerGibForId, so the same id gives the same request and result.
     */
    suspend fun getFlyerGib(productId: String) = getFlyerGibForId(productId)

    /**
     * Same forwarding as getFlyerGib.
     */
    suspend fun fetchFlyerGib(productId: String) = getFlyerGibForId(productId)
}
