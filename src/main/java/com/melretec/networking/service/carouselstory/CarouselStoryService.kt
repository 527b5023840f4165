/*
 * Loads the story groups around a position through BaseService. It builds the story_groups URL for
 * the country's language and sends authorization, the user agent, key and both coordinates as a
 * single ll string. Each element of data is then unwrapped into its CarouselStoryDTO.
 */
package com.melretec.networking.service.carouselstory

import com.melretec.core.Country
import com.melretec.networking.service.carouselstory.endpoints.CarouselStoryEndPoints
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService
import java.util.Locale

/**
 * Story group queries on top of BaseService. An empty list is a valid answer.
 */
class CarouselStoryService(
    private val endPoints: CarouselStoryEndPoints,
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
    CarouselStoryServiceDao {
    override val requester = Service.STORY

    /**
     * The lambdas passed to makeRequest are the call, the mapping from body to groups, and the
     * count of elements in data. The mapping keeps the order of data.
     */
    override suspend fun getStoryGroups(latitude: Double, longitude: Double) = makeRequest({
        // Locale.US keeps the decimal point a dot, so the comma only ever separates the two
        // values. %f always writes six decimals: 45.4642 and 9.19 give "45.464200,9.190000".
        endPoints.getStoryGroups(
            "$baseUrl${country.language}/story_groups.json",
            authorization,
            getUserAgent(),
            key,
            String.format(Locale.US, "%f,%f", latitude, longitude)
        )
    }, { it.data.map { wrapper -> wrapper.storyGroup } }, { it.data.size })
}
