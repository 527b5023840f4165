/*
 * Fetches the domination for a position through BaseService. It builds the dominations URL for the
 * country's language and sends authorization, the user agent, key and the coordinates as ll. Of
 * the returned elements it keeps only the first.
 */
package com.melretec.networking.service.domination

import com.melretec.networking.service.domination.endpoints.DominationEndPoints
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

class DominationService(
    private val endPoints: DominationEndPoints,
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
    DominationServiceDao {
    override val requester = Service.DOMINATION

    /**
     * makeRequest gets the call, a mapping that yields null when data is empty and otherwise the
     * first wrapper's domination, and the element count of data.
     */
    override suspend fun getDomination(latitude: Double, longitude: Double) = makeRequest({
        // The ll value comes from formatCoordinates, not from the inline String.format used by
        // CarouselStoryService. The two strings match only if that helper writes the same form.
        endPoints.getDominations(
            "$baseUrl${country.language}/dominations.json",
            authorization,
            getUserAgent(),
            key,
            formatCoordinates(latitude, longitude)
        )
    }, { it.data.firstOrNull()?.domination }, { it.data.size })
}
