package com.melretec.networking.service.appsflyer

import com.melretec.networking.service.appsflyer.endpoints.AppsFlyerEndPoints
import com.melretec.networkingcore.withBackendUrlOverride
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

/**
 * Retargeting calls on top of BaseService. The URL is absolute and carries its own parameters; its
 * host is replaced by the backend set through the "backend.url" system property when there is one.
 */
class AppsFlyerService(
    private val endPoints: AppsFlyerEndPoints,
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
    AppsFlyerServiceDao {
    override val requester = Service.APPS_FLYER

    override suspend fun oneLinkRetargeting(url: String) = makeRequest({
        endPoints.oneLinkRetargeting(withBackendUrlOverride(url), getUserAgent())
    }, { })
}
