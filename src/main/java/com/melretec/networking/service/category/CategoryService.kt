/*
 * Lists the categories for the country's language through BaseService. It calls the categories URL
 * with authorization, the user agent and key, then unwraps each element of data into its
 * CategoryDTO, in order.
 */
package com.melretec.networking.service.category

import com.melretec.networking.service.category.endpoints.CategoryEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class CategoryService(
    private val endPoints: CategoryEndPoints,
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
    CategoryServiceDao {
    override val requester = Service.CATEGORY

    /**
     * makeRequest receives the call, the body-to-result mapping and the element count of data. The
     * mapping turns an empty data into an empty list.
     */
    override suspend fun getCategories() = makeRequest({
        // No coordinates are sent here, unlike the story group and domination queries, so the
        // request depends only on the language.
        endPoints.getCategories("$baseUrl${country.language}/categories.json", authorization, getUserAgent(), key)
    }, { it.data.map { wrapper -> wrapper.data } }, { it.data.size })
}
