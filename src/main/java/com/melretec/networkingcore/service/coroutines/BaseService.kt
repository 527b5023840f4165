/*
 * BaseService gives subclasses a way to run Retrofit calls as suspend functions that return Result
 * instead of throwing. The constructor reads the base URL, the API key and an authorization built
 * from the API user and password once, while the user agent stays a lookup keyed by country.
 * makeRequest runs the call on the given context, then extractBody rejects unusable responses and
 * mapBody turns the body into the caller's type. Any failure is converted to a
 * NetworkingException, wrapped with the subclass's requester and passed to callbackError before
 * being returned.
 */
package com.melretec.networkingcore.service.coroutines

import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.NetworkingException
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.exception.toNetworkingException
import com.melretec.networkingcore.exception.toRichNetworkingException
import com.melretec.networkingcore.getAuthorization
import com.melretec.networkingcore.service.CountryDependentService
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.utils.NetworkingUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

abstract class BaseService(
    apiBaseUrlProvider: ApiBaseUrlProvider,
    final override val country: Country,
    userAgentProvider: UserAgentProvider,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    apiKeyProvider: ApiKeyProvider,
    private val callbackError: (RichNetworkingException) -> Unit
) : CountryDependentService {

    /**
     * Read only when an error is reported, so subclasses may initialise it after this base
     * constructor has run.
     */
    abstract val requester: Service
    /**
     * Kept as a lambda so the provider is asked again on each use rather than once at
     * construction.
     */
    protected val getUserAgent: () -> String = { userAgentProvider.getUserAgent(country) }
    protected val baseUrl = apiBaseUrlProvider.getBaseUrl()

    protected val authorization = getAuthorization(
        userAndPasswordProvider.getApiUser(),
        userAndPasswordProvider.getApiPassword()
    )

    protected val key = apiKeyProvider.key

    /**
     * A 2xx response with a null body is treated like a non-2xx status: both throw HttpException,
     * so later steps can rely on a non-null body.
     */
    private fun <T> extractBody(response: Response<T>): Pair<Response<T>, T> {
        val body = response.body()
        if (body == null || !response.isSuccessful) {
            throw HttpException(response)
        }
        return response to body
    }

    /**
     * The mapper may return null to mean "no usable data"; that becomes an EmptyResponseException
     * whose message carries the URL as processed by NetworkingUtils, the dataSize result and the
     * status code.
     */
    private fun <T, Z> mapBody(
        pair: Pair<Response<T>, T>,
        bodyMapper: (T) -> Z?,
        dataSize: (T) -> Int
    ): Z {
        val (response, body) = pair
        val mappedBody = bodyMapper(body)
        val url = NetworkingUtils.obfuscateSensibleInformations(response.raw().request.url.toString())
        val size = dataSize(body)

        if (mappedBody == null) {
            throw NetworkingException.EmptyResponseException(
                "EmptyResponse for url:$url with size:$size and status code ${response.code()}",
                HttpException(response)
            )
        } else {
            return mappedBody
        }

    }

    /**
     * With the default dataSize, the empty-response message always reports size:0.
     */
    protected suspend fun <T, Z> makeRequest(
        call: suspend CoroutineScope.() -> Response<T>,
        bodyMapper: (T) -> Z?,
        dataSize: (T) -> Int = { 0 },
        context: CoroutineContext = Dispatchers.IO
    ): Result<Z> = try {
        // Only cancellation is rethrown: a failure in the call, a non-2xx status, a null body or a
        // null mapped body is converted to a NetworkingException, reported through callbackError,
        // then returned as Result.failure.
        Result.success(mapBody(extractBody(runWithContext(context, call)), bodyMapper, dataSize))
    } catch (exception: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; catching it below would turn a
        // cancelled request into a failure result and a reported network error.
        throw exception
    } catch (exception: Throwable) {
        val networkingException = exception.toNetworkingException()
        networkingException.notifyNetworkErrorIfNeeded()
        Result.failure(networkingException)
    }

    /**
     * withContext suspends until the call finishes on the given dispatcher and returns its result
     * to the original context.
     */
    private suspend fun <T> runWithContext(
        context: CoroutineContext,
        call: suspend CoroutineScope.() -> Response<T>
    ): Response<T> = withContext(context, call)

    /**
     * Declared as a member extension, so subclasses can report errors they raise themselves
     * through the same callback.
     */
    fun NetworkingException.notifyNetworkErrorIfNeeded() {
        dispatchNetworkError(this, requester)
    }

    private fun dispatchNetworkError(networkingException: NetworkingException, involvedService: Service) =
        callbackError(networkingException.toRichNetworkingException(involvedService))

}
