/*
 * Builds flyer lookup URLs from the inherited base URL, the country's language and resource ids,
 * then runs each call through the inherited makeRequest. Each public method hands makeRequest
 * three things: a lambda that calls an endpoint with the shared authorization, user agent and key;
 * a lambda that pulls the flyers out of the response; and, in some methods, a lambda that supplies
 * a count. Four of the list lookups share the private getFlyers helper. That helper fixes the page
 * to 1 and formats the coordinates through formatCoordinates.
 */
package com.melretec.networking.service.flyer

import com.melretec.core.Country
import com.melretec.networking.service.flyer.endpoints.FlyerEndPoints
import com.melretec.networking.service.flyer.response.FlyerDTO
import com.melretec.networking.service.utils.formatCoordinates
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider

/**
 * Only endPoints is kept as a property. All the other constructor arguments, including the error
 * callback, are forwarded to BaseService.
 */
class FlyerService constructor(
    private val endPoints: FlyerEndPoints,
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
    FlyerServiceDao {
    /**
     * Overrides the base class's requester with Service.FLYER.
     */
    override val requester = Service.FLYER

    /**
     * Used by the crossell, category, retailer and store lookups. The page is always 1, so only
     * the first page of at most limit flyers is returned. The count comes from the response's
     * total_count rather than the list size. For example, limit 10 against a server total of 57
     * gives up to 10 flyers with a count of 57.
     */
    private suspend fun getFlyers(
        url: String,
        latitude: Double,
        longitude: Double,
        limit: Int
    ): Result<List<FlyerDTO>> {
        return makeRequest({
            endPoints.getFlyers(
                url = url,
                authorization = authorization,
                userAgent = getUserAgent(),
                key = key,
                geoloc = formatCoordinates(latitude, longitude),
                page = 1,
                limit = limit
            )
        }, { it.flyers }, { it.total_count })
    }

    /**
     * The response wraps a flyer list. The result is its first element, or null when the list is
     * empty, and the count is the list size.
     */
    override suspend fun getFlyer(flyerId: Int) = makeRequest({
        endPoints.getFlyer(
            url = "$baseUrl${country.language}/flyers/$flyerId.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key
        )
    }, { it.flyers.firstOrNull() }, { it.flyers.size })

    /**
     * Sends the caller's URL unchanged and omits the key argument. Whatever the endpoint declares
     * for that parameter applies.
     */
    override suspend fun getFlyerByUrl(url: String) = makeRequest({
        endPoints.getFlyer(url, authorization, getUserAgent())
    }, { it.flyers.firstOrNull() }, { it.flyers.size })

    /**
     * Crossell flyers live under the source flyer's own path, /flyers/{id}/flyers.json.
     */
    override suspend fun getFlyerCrossell(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = getFlyers("$baseUrl${country.language}/flyers/$flyerId/flyers.json", latitude, longitude, limit)

    /**
     * Same URL as getFlyerCrossell, but it goes through getFlyersByMuid with the muid. No count
     * lambda is passed here, unlike getFlyers.
     */
    override suspend fun getFlyerCrossellByMuid(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int,
        muid: String
    ) = makeRequest({
        endPoints.getFlyersByMuid(
            url = "$baseUrl${country.language}/flyers/$flyerId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            page = 1,
            muid = muid,
            limit = limit
        )
    }, { it.flyers }
    )

    /**
     * Identical arguments to getFlyerCrossellByMuid. Only the endpoint method differs.
     */
    override suspend fun getFlyerCrossellByMuidAndAllCategories(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int,
        muid: String
    ) = makeRequest({
        endPoints.getFlyersByMuidAndAllCategories(
            url = "$baseUrl${country.language}/flyers/$flyerId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            page = 1,
            muid = muid,
            limit = limit
        )
    }, { it.flyers }
    )

    /**
     * type "easy-buy" and isActive are fixed values for this call. The count here is read
     * from items, not from flyers.
     */
    override suspend fun getFlyersEasyBuy(retailerId: Int, latitude: Double, longitude: Double) =
        makeRequest({
            endPoints.getFlyersEasyBuy(
                url = "$baseUrl${country.language}/retailers/$retailerId/flyers.json",
                authorization = authorization,
                userAgent = getUserAgent(),
                key = key,
                type = "easy-buy",
                isActive = true,
                geoloc = formatCoordinates(latitude, longitude)
            )
        }, { it.flyers }, { it.items.size })

    /**
     * Limited, first-page category lookup. See getUnlimitedFlyersForCategory for the same path
     * with no limit.
     */
    override suspend fun getFlyersForCategory(
        categoryId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = getFlyers("$baseUrl${country.language}/categories/$categoryId/flyers.json", latitude, longitude, limit)

    /**
     * The limit is nullable here and is forwarded as is, so a null limit reaches the endpoint
     * unchanged. No count lambda is given.
     */
    override suspend fun getFlyersForCategoryByMuid(
        categoryId: Int,
        latitude: Double,
        longitude: Double,
        muid: String,
        limit: Int?
    ) = makeRequest({
        endPoints.getFlyersByMuid(
            url = "$baseUrl${country.language}/categories/$categoryId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            page = 1,
            muid = muid,
            limit = limit
        )
    }, { it.flyers }
    )

    /**
     * Same fixed isActive flag as the easy-buy call, with modifiers set to "deduplication".
     */
    override suspend fun getFlyersForGibGroup(
        gibGroupId: Int,
        latitude: Double,
        longitude: Double
    ) = makeRequest({
        endPoints.getFlyersForGibGroup(
            url = "$baseUrl${country.language}/flyer_gib_groups/$gibGroupId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            isActive = true,
            modifiers = "deduplication",
            geoloc = formatCoordinates(latitude, longitude)
        )
    }, { it.flyers }, { it.flyers.size })

    /**
     * Retailer-wide lookup. It shares its path with getFlyersEasyBuy, which adds the easy-buy type
     * filter instead of a limit.
     */
    override suspend fun getFlyersForRetailer(
        retailerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = getFlyers("$baseUrl${country.language}/retailers/$retailerId/flyers.json", latitude, longitude, limit)

    /**
     * The store path is nested under its retailer, so both ids are needed to build it.
     */
    override suspend fun getFlyersForStore(
        retailerId: Int,
        storeId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = getFlyers("$baseUrl${country.language}/retailers/$retailerId/stores/$storeId/flyers.json",
                  latitude,
                  longitude,
                  limit)

    /**
     * The user id is placed directly in the path. Each response item wraps a flyer, which the
     * mapping lambda extracts, so the result has one flyer per item in order. No page is sent,
     * only the limit.
     */
    override suspend fun getSectionFlyersByResourceAndUser(
        userId: String,
        sectionId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = makeRequest({
        endPoints.getSectionFlyersByResourceAndUser(
            url = "$baseUrl${country.language}/mobile_users/$userId/sections/$sectionId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            limit = limit
        )
    }, { it.items.map { fs -> fs.flyer } }
    )

    /**
     * The flyers sit one level down, inside the response's sponsored_flyer object, not at the top
     * level.
     */
    override suspend fun getSponsoredFlyerBySharedCategoryID(
        sharedCategoryId: Int,
        latitude: Double,
        longitude: Double
    ) = makeRequest({
        endPoints.getSponsoredFlyerBySharedCategoryID(
            url = "$baseUrl${country.language}/shared_categories/$sharedCategoryId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude)
        )
    }, { it.sponsored_flyer.flyers }
    )

    /**
     * Same category path as getFlyersForCategory, but no limit argument is sent. It still requests
     * page 1 and reports total_count as the count.
     */
    override suspend fun getUnlimitedFlyersForCategory(
        categoryId: Int,
        latitude: Double,
        longitude: Double
    ) = makeRequest({
        endPoints.getFlyers(
            url = "$baseUrl${country.language}/categories/$categoryId/flyers.json",
            authorization = authorization,
            userAgent = getUserAgent(),
            key = key,
            geoloc = formatCoordinates(latitude, longitude),
            page = 1
        )
    }, { it.flyers }, { it.total_count })
}
