/*
 * Sends flyer-view and privacy-policy events to Splunk endpoints with basic-auth credentials and a
 * per-country user agent, and reports every outcome as a Result. Each send wraps the endpoint call
 * in runCatching, where unwrapResponse turns a non-successful response into an HttpException. A
 * caught throwable becomes a networking exception, is reported through callbackError tagged with
 * the SPLUNK service, and is returned as a failure. On success the original result is returned
 * unchanged.
 */
package com.melretec.networking.service.splunk

import com.melretec.core.Country
import com.melretec.networking.service.splunk.endpoints.SplunkEndPoints
import com.melretec.networking.service.splunk.requests.SplunkRequest
import com.melretec.networkingcore.SplunkBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.dto.DCNetworkResponse
import com.melretec.networkingcore.exception.toNetworkingException
import com.melretec.networkingcore.exception.toRichNetworkingException
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.service.CountryDependentService
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import okhttp3.Credentials
import retrofit2.HttpException
import retrofit2.Response

class SplunkService(
    private val endPoints: SplunkEndPoints,
    private val splunkBaseUrlProvider: SplunkBaseUrlProvider,
    private val userAgentProvider: UserAgentProvider,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    override val country: Country,
    private val callbackError: (RichNetworkingException) -> Unit
) : SplunkServiceDao, CountryDependentService {

    /**
     * The suppliers are lambdas, so the provider is asked for the user agent on each call rather
     * than once at construction.
     */
    private val userAgentSupplier =
        { userAgentProvider.getUserAgent(country) }
    private val muidUserAgentSupplier =
        { userAgentProvider.getUserAgentIfMuidIsValid(country) }

    // Authorization header value, built once on first use
    private val authorization: String by lazy {
        Credentials.basic(userAndPasswordProvider.getApiUser(), userAndPasswordProvider.getApiPassword())
    }

    private fun unwrapResponse(response: Response<DCNetworkResponse<Unit>>) {
        // The response body is ignored; only the HTTP status decides whether the call counts as a
        // failure.
        if (!response.isSuccessful) throw HttpException(response)
    }

    private fun userAgentWithClientId(clientID: String) =
        userAgentProvider.getUserAgentWithClientID(country, clientID)

    private val serviceType: Service
        get() = Service.SPLUNK

    override suspend fun sendFlyerView(splunkRequest: SplunkRequest, clientID: String): Result<Unit> {
        // An empty clientID falls back to the MUID-based user agent, which can be null; any other
        // clientID is passed to the provider.
        val userAgent = if (clientID.isEmpty()) muidUserAgentSupplier()
        else userAgentWithClientId(clientID)

        // A missing user agent fails early without calling the endpoint and without calling
        // callbackError.
        if (userAgent.isNullOrEmpty())
            return Result.failure(MuidNullException("Flyer Viewed event not sent because MUID was null. Event params: ${splunkRequest.parameters}"))

        val result = runCatching {
                endPoints.flyerView(
                    url = splunkBaseUrlProvider.loggingBaseUrl,
                    authorization = authorization,
                    userAgent = userAgent,
                    params = splunkRequest.parameters.mapKeys{ it.key.value }
                ).let(this::unwrapResponse)
        }
        // Only the failure branch is rebuilt; a success result falls through the elvis unchanged.
        return result.exceptionOrNull()?.let{
            it.toNetworkingException().also { netEx ->
                callbackError(netEx.toRichNetworkingException(serviceType))
            }.let(Result.Companion::failure)
        } ?: result
    }

    /**
     * Unlike sendFlyerView, there is no MUID check here, so the request is always attempted.
     */
    override suspend fun sendPrivacyPolicy(splunkRequest: SplunkRequest): Result<Unit> {
        val result = runCatching {
                    endPoints.privacyPolicy(
                    url = splunkBaseUrlProvider.privacyPolicyBaseUrl,
                    userAgent = userAgentSupplier(),
                    authorization = authorization,
                    params = splunkRequest.parameters.mapKeys{it.key.value}
                ).let(this::unwrapResponse)
        }
        return result.exceptionOrNull()?.let{
            it.toNetworkingException().also { netEx ->
                callbackError(netEx.toRichNetworkingException(serviceType))
            }.let(Result.Companion::failure)
        } ?: result
    }
}
