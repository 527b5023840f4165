/*
 * Turns four kinds of addon lookup into a URL made of the base URL, the country's language and a
 * path. Every lookup goes through one private helper, which hands BaseService.makeRequest the
 * endpoint call and the mapping from the response wrapper to addons. The authorization, user agent
 * and key sent with each request come from the base class.
 */
package com.melretec.networking.service.addon

import com.melretec.networking.service.addon.endpoints.AddonEndPoints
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
 * Addon queries on top of BaseService. An empty list is a valid answer.
 */
class AddonService(
    private val endPoints: AddonEndPoints,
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
    AddonServiceDao {
    override val requester = Service.ADDON

    /**
     * Passes three lambdas: the call itself, a map that unwraps each data entry to its addon, and
     * the number of entries in the raw response.
     */
    private suspend fun getAddons(url: String) = makeRequest({
        endPoints.getAddons(url, authorization, getUserAgent(), key)
    }, { it.data.map { wrapper -> wrapper.addon } }, { it.data.size })

    /**
     * For categoryId 12, the URL ends in "/categories/12/addons.json" after the base URL and the
     * language.
     */
    override suspend fun getAddonsForCategory(categoryId: Int) =
        getAddons("$baseUrl${country.language}/categories/$categoryId/addons.json")

    override suspend fun getAddonsForGenericCategory() = getAddons("$baseUrl${country.language}/addons.json")

    /**
     * The muid goes into the path exactly as the caller passes it.
     */
    override suspend fun getAddonsByUser(muid: String) =
        getAddons("$baseUrl${country.language}/mobile_users/$muid/addons.json")

    override suspend fun getAddonsForRetailer(retailerId: Int) =
        getAddons("$baseUrl${country.language}/retailers/$retailerId/addons.json")
}
