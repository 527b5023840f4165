/*
 * Shared brand queries on top of BaseService.makeRequest. Each call builds a URL from baseUrl, the
 * country's language code and a shared_brands path, and sends authorization, user agent and key.
 * The response's wrappers are mapped to their inner DTOs, and the number of wrappers is passed as
 * the third lambda.
 */
package com.melretec.networking.service.sharedbrand

import com.melretec.networking.service.sharedbrand.endpoints.SharedBrandEndPoints
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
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

class SharedBrandService(
    private val endPoints: SharedBrandEndPoints,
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
    SharedBrandServiceDao {
    override val requester = Service.SHARED_BRAND

    /**
     * Retailer ids are joined by commas; isPremium true asks for sponsored gibs only.
     */
    override suspend fun getProductsBySharedBrand(
        id: Int,
        latitude: Double,
        longitude: Double,
        page: Int,
        filters: QueryParamsFilters?
    ) = makeRequest({
        // With filters null, every optional parameter is null and left out. A non-null isPremium
        // always sends a value, 0 for false, so false is not the same as no filter. A null
        // sortingType drops both sort and direction.
        endPoints.getGibsBySharedBrand(
            url = "$baseUrl${country.language}/shared_brands/$id/flyer_gibs.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            page = page,
            sponsored = filters?.isPremium?.let { if (it) 1 else 0 },
            minPrice = filters?.minPrice,
            maxPrice = filters?.maxPrice,
            retailerIds = filters?.retailersList?.joinToString(","),
            sort = filters?.sortingType?.sortBy,
            direction = filters?.sortingType?.direction
        )
    }, { it.data.map { wrapper -> wrapper.flyerGib } }, { it.data.size })

    override suspend fun getSharedBrandByAutocomplete(autocomplete: String, latitude: Double, longitude: Double, limit: Int) =
        makeRequest({
            // The arguments are positional and must follow the endpoint's order, with the search
            // text last as q. geoloc and query are both Strings, so swapping them would still
            // compile.
            endPoints.search(
                "$baseUrl${country.language}/shared_brands/search.json",
                authorization,
                getUserAgent(),
                key,
                formatCoordinates(latitude, longitude),
                limit,
                autocomplete
            )
        }, { it.data.map { wrapper -> wrapper.sharedBrand } }, { it.data.size })

    override suspend fun getSharedBrandByIds(ids: String) = makeRequest({
        // ids is passed through unchanged, so any joining is left to the caller; a single id needs
        // no comma.
        endPoints.getSharedBrandByIds("$baseUrl${country.language}/shared_brands.json", authorization, getUserAgent(), key, ids)
    }, { it.data.map { wrapper -> wrapper.sharedBrand } }, { it.data.size })
}
