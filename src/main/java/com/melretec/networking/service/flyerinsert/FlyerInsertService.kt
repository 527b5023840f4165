/*
 * Fetches the inserts of one flyer for a given position in the service's country. getFlyerInserts
 * builds the flyer's inserts URL from baseUrl and the country's language. formatCoordinates turns
 * latitude and longitude into the ll query value. The call goes through BaseService's makeRequest,
 * which gets the unwrapped FlyerInsertDTOs and the size of the data list.
 */
package com.melretec.networking.service.flyerinsert

import com.melretec.networking.service.flyerinsert.endpoints.FlyerInsertEndPoints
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

/**
 * Passes its providers and error callback straight to BaseService and keeps only the endpoints
 * itself.
 */
class FlyerInsertService(
    private val endPoints: FlyerInsertEndPoints,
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
    FlyerInsertServiceDao {
    override val requester = Service.FLYER_INSERT

    /**
     * Each wrapper in data is unwrapped in order, and an empty data list gives an empty list.
     */
    override suspend fun getFlyerInserts(flyerId: Int, latitude: Double, longitude: Double) = makeRequest({
        // For flyer 12 the path ends in "flyers/12/flyer_inserts.json"; latitude and longitude
        // reach formatCoordinates unchanged.
        endPoints.getFlyerInserts(
            "$baseUrl${country.language}/flyers/$flyerId/flyer_inserts.json",
            authorization,
            getUserAgent(),
            key,
            formatCoordinates(latitude, longitude)
        )
    }, { it.data.map { wrapper -> wrapper.flyerInsert } }, { it.data.size })
}
