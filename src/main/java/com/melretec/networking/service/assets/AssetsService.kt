/*
 * Fetches one named asset of a retailer through BaseService. It builds the assets URL for the
 * country's language and sends authorization, the user agent and key, with the asset name as a
 * conditions[name] filter. Of the matching elements it keeps only the first.
 */
package com.melretec.networking.service.assets

import com.melretec.networking.service.assets.endpoints.AssetsEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class AssetsService(
    private val endPoints: AssetsEndPoints,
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
    AssetsServiceDao {
    override val requester = Service.ASSETS

    /**
     * makeRequest gets three lambdas: the call itself, a mapping from the parsed body to the
     * result, and one giving the number of elements in data.
     */
    override suspend fun getRetailerAssets(retailerId: Int, assetName: String) = makeRequest({
        // baseUrl is followed directly by the language segment, with no separator added here. If
        // several assets share the name, firstOrNull keeps the first one in data. If data is
        // empty, the mapping yields null.
        endPoints.getAssets("$baseUrl${country.language}/retailers/$retailerId/assets.json", authorization, getUserAgent(), key, assetName)
    }, { it.data.firstOrNull()?.asset }, { it.data.size })
}
