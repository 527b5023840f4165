/*
 * Fetches the opening hours of one store for the service's country. The URL is assembled here from
 * the base URL, the country's language segment and the store id. BaseService supplies the
 * Authorization, User-Agent and key values and runs the call through makeRequest. The list of
 * wrappers in the reply is unwrapped into the Result of StoreHourDTO entries that
 * StoreHourServiceDao declares.
 */
package com.melretec.networking.service.storehour

import com.melretec.networking.service.storehour.endpoints.StoreHourEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class StoreHourService(
    private val endPoints: StoreHourEndPoints,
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
    StoreHourServiceDao {
    /**
     * Errors from this service are reported tagged as STORE_HOUR.
     */
    override val requester = Service.STORE_HOUR

    /**
     * makeRequest gets three functions: the request, the unwrapping of each wrapper in data to its
     * inner entry, and a count of the entries received.
     */
    override suspend fun getStoreHour(storeId: Int) = makeRequest({
        // No separator is added after baseUrl, so it must end with "/"; with language "ita" and
        // store 42, the part after the base URL is "ita/stores/42/store_hours.json".
        endPoints.getStoreHours("$baseUrl${country.language}/stores/$storeId/store_hours.json", authorization, getUserAgent(), key)
    }, { it.data.map { wrapper -> wrapper.data } }, { it.data.size })
}
