/*
 * Reads publications from the publication service, giving BaseService the publication base URL and
 * the publication key in place of the country API's. The detail URL is built from baseUrl and the
 * flyer id with no language segment. The publication and enrichment calls use the URL the caller
 * passes. Each result is the response body itself, not unwrapped.
 */
package com.melretec.networking.service.publication

import com.melretec.core.Country
import com.melretec.networking.service.publication.endpoints.PublicationEndPoints
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.publication.PublicationKeyProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

/**
 * The publication service: its own base URL and key, the same for every country.
 */
class PublicationService(
    private val endPoints: PublicationEndPoints,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    country: Country,
    userAgentProvider: UserAgentProvider,
    publicationBaseUrlProvider: ApiBaseUrlProvider,
    publicationKeyProvider: PublicationKeyProvider,
    callbackError: (exception: RichNetworkingException) -> Unit
) : BaseService(
    apiBaseUrlProvider = publicationBaseUrlProvider,
    country = country,
    userAgentProvider = userAgentProvider,
    userAndPasswordProvider = userAndPasswordProvider,
    apiKeyProvider = object : ApiKeyProvider {
        /**
         * The key is copied once when the service is built, so a later change in
         * publicationKeyProvider.key is not seen.
         */
        override val key: String = publicationKeyProvider.key
    },
    callbackError = callbackError
),
    PublicationServiceDao {
    override val requester = Service.PUBLICATION

    override suspend fun getPublicationDetail(flyerId: Int) = makeRequest({
        // The braces keep baseUrl apart from the letters after it; for flyer 7 the path ends in
        // "publications/7.json", and no authorization value is passed.
        endPoints.getPublicationDetail("${baseUrl}publications/$flyerId.json", getUserAgent(), key)
    }, { it })

    // url is used exactly as given, and the body's size goes to makeRequest as the item count.
    override suspend fun getPublication(url: String) = makeRequest({
        endPoints.getPublication(url, getUserAgent(), key)
    }, { it }, { it.size })

    // The body is the list itself, so its size is the number of enrichment wrappers.
    override suspend fun getEnrichments(url: String) = makeRequest({
        endPoints.getEnrichments(url, getUserAgent(), key)
    }, { it }, { it.size })
}
