/*
 * Fetches the privacy policy in force for the service's country. getPrivacyPolicy requests the
 * fixed current.json path under the country's language through BaseService's makeRequest. It keeps
 * the PrivacyPolicy of the first data entry and passes the data size along.
 */
package com.melretec.networking.service.gdpr

import com.melretec.networking.service.gdpr.endpoints.PrivacyPolicyEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

class PrivacyPolicyService(
    private val endPoints: PrivacyPolicyEndPoints,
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
    PrivacyPolicyServiceDao {
    override val requester = Service.PRIVACY_POLICY

    /**
     * Takes no id, because the path always names current.json, so the country's language is the
     * only part that varies.
     */
    override suspend fun getPrivacyPolicy() = makeRequest({
        // An empty data list maps to null, and entries after the first are ignored.
        endPoints.getPrivacyPolicy("$baseUrl${country.language}/privacy_policies/current.json", authorization, getUserAgent(), key)
    }, { it.data.firstOrNull()?.privacyPolicy }, { it.data.size })
}
