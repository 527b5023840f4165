/*
 * Store lookups built on BaseService.makeRequest. The public list and count methods only choose a
 * URL, for a category's stores or a mobile user's stores, and then delegate to the private
 * getStores and countStores. Both helpers call the same getStores endpoint, with the position
 * formatted by formatCoordinates.
 */
package com.melretec.networking.service.store

import com.melretec.core.Country
import com.melretec.networking.service.store.endpoints.StoreEndPoints
import com.melretec.networking.service.store.response.StoreDTO
import com.melretec.networking.service.utils.formatCoordinates
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

/**
 * Store queries on top of BaseService. The counts ask for one store and read the response's
 * total_count.
 */
class StoreService(
    private val endPoints: StoreEndPoints,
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
    StoreServiceDaoCoroutines {
    override val requester = Service.STORE

    /**
     * The store arrives as a list of wrappers; the first one's store is taken, and the result is
     * null when the list is empty.
     */
    override suspend fun getStore(storeId: Int): Result<StoreDTO> = makeRequest({
        endPoints.getStore("$baseUrl${country.language}/stores/$storeId.json", authorization, getUserAgent(), key)
    }, { it.data.firstOrNull()?.store }, { it.data.size })

    /**
     * limit is nullable: the category lookups pass null, while the mobile user lookups pass the
     * caller's limit.
     */
    private suspend fun getStores(url: String, latitude: Double, longitude: Double, limit: Int?) = makeRequest({
        endPoints.getStores(url, authorization, getUserAgent(), key, formatCoordinates(latitude, longitude), limit)
    }, { it.data.map { wrapper -> wrapper.store } }, { it.data.size })

    private suspend fun countStores(url: String, latitude: Double, longitude: Double) = makeRequest({
        // Only two lambdas are given here, unlike the other requests. When metadata or its
        // totalCount is null, the count falls back to data.size, so a reply with one store and no
        // metadata counts 1.
        endPoints.getStores(url, authorization, getUserAgent(), key, formatCoordinates(latitude, longitude), 1)
    }, { it.metadata?.totalCount ?: it.data.size })

    override suspend fun getStoresNearestForCategory(categoryId: Int, latitude: Double, longitude: Double) =
        getStores("$baseUrl${country.language}/categories/$categoryId/stores.json", latitude, longitude, null)

    override suspend fun getStoresNearestForCategoryCount(categoryId: Int, latitude: Double, longitude: Double) =
        countStores("$baseUrl${country.language}/categories/$categoryId/stores.json", latitude, longitude)

    /**
     * muid goes into the path as given. The parameter order differs from getStores, which takes
     * latitude and longitude before limit.
     */
    override suspend fun getStoresNearestForCategoryByMobileUserId(
        muid: String,
        limit: Int,
        latitude: Double,
        longitude: Double
    ) = getStores("$baseUrl${country.language}/mobile_users/$muid/stores.json", latitude, longitude, limit)

    override suspend fun getStoresNearestForCategoryCountByMobileUserId(muid: String, latitude: Double, longitude: Double) =
        countStores("$baseUrl${country.language}/mobile_users/$muid/stores.json", latitude, longitude)
}
