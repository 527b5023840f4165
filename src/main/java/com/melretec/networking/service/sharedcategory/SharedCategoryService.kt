/*
 * Shared category and flyer gib queries on top of BaseService.makeRequest. Each call sends
 * authorization, user agent, key and the position as ll. The category URLs start from url, a
 * getter evaluated on each use, so it reads baseUrl and country when the request is built, not at
 * construction.
 */
package com.melretec.networking.service.sharedcategory

import com.melretec.networking.service.sharedcategory.endpoints.SharedCategoryEndPoints
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class SharedCategoryService(
    private val endPoints: SharedCategoryEndPoints,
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
    SharedCategoryServiceDao {
    override val requester = Service.SHARED_CATEGORY

    /**
     * A path without extension; each call appends ".json" or "/id/flyer_gibs.json".
     */
    private val url get() = "$baseUrl${country.language}/shared_categories"

    /**
     * Unlike formatCoordinates in the other services, this uses Double.toString. 52.52 and 13.405
     * give "52.52,13.405", but tiny values switch to exponent form, e.g. 0.00001 becomes "1.0E-5".
     */
    private fun coordinates(latitude: Double, longitude: Double) = "$latitude,$longitude"

    override suspend fun search(query: String, latitude: Double, longitude: Double, limit: Int) = makeRequest({
        endPoints.search("$url.json", authorization, getUserAgent(), key, coordinates(latitude, longitude), limit, query)
    }, { it.data.map { wrapper -> wrapper.data } }, { it.data.size })

    override suspend fun getRelatedCategories(id: Int, latitude: Double, longitude: Double, limit: Int) = makeRequest({
        // The category itself is dropped from the related list, but the count lambda still sees
        // every wrapper. Five wrappers with one matching id give four categories and a count of
        // five.
        endPoints.getRelatedCategories("$url.json", authorization, getUserAgent(), key, coordinates(latitude, longitude), limit, id)
    }, { it.data.map { wrapper -> wrapper.data }.filter { category -> category.id != id } }, { it.data.size })

    override suspend fun getFilteredGibsBySharedCategory(
        id: Int, latitude: Double, longitude: Double, limit: Int, filters: QueryParamsFilters?
    ) = makeRequest({
        // Filters map as in the shared brand service, with brandsList also joined by commas.
        // withChildren is always true.
        endPoints.getFilteredGibsBySharedCategory(
            url = "$url/$id/flyer_gibs.json", auth = authorization, userAgent = getUserAgent(), key = key,
            coordinates = coordinates(latitude, longitude), limit = limit,
            sponsored = filters?.isPremium?.let { if (it) 1 else 0 },
            minPrice = filters?.minPrice, maxPrice = filters?.maxPrice,
            retailerIds = filters?.retailersList?.joinToString(","), sharedBrandIds = filters?.brandsList?.joinToString(","),
            sort = filters?.sortingType?.sortBy, direction = filters?.sortingType?.direction,
            withChildren = true
        )
    }, { it.data.map { wrapper -> wrapper.flyerGib } }, { it.data.size })

    override suspend fun getSponsoredGibs(latitude: Double, longitude: Double, limit: Int) = makeRequest({
        // Sponsored gibs come from the country's flyer_gibs.json, outside the shared_categories
        // path and without any category id.
        endPoints.getSponsoredGibs("$baseUrl${country.language}/flyer_gibs.json", authorization, getUserAgent(), key, coordinates(latitude, longitude), limit)
    }, { it.data.map { wrapper -> wrapper.flyerGib } }, { it.data.size })
}
