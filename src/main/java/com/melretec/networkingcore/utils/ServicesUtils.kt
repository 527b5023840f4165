package com.melretec.networkingcore.utils

import com.melretec.networkingcore.NetworkErrorSource
import com.melretec.networkingcore.exception.NetworkingException
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.utils.NetworkingUtils.extractObfuscateRequestUrl
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Converts a single of [Response] and transform its response [body] in a pair of [Response] and its
 * [body].
 */
fun <T> Single<Response<T>>.createPairOfNetworkResponseAndBody(): Single<Pair<Response<T>, T>> {
    // Non-successful responses and successful ones without a body both fail with an HttpException
    // carrying the response.
    return map { response ->
        when {
            response.isSuccessful && (response.body() != null) -> response to response.body()!!
            else -> throw HttpException(response)
        }
    }
}

/**
 * Receptor a checked [Pair] of [Response] and its body (should exist, since previous mapping),
 * Maps the (non null) body through the passed [bodyMapper] and checks if resulting body is null
 * [or passed [emptyMappedBodyCondition] resolves to true.
 *
 * In such case, reports to [networkErrorSource] a just built [RichNetworkingException] containing
 * [com.melretec.networkingcore.exception.NetworkingException.EmptyResponseException] inside it.
 *
 * At the same time, either returns resulting mapped (previous to the empty condition check) body or
 * throws such exception
 */
fun <T, Z> Single<Pair<Response<T>, T>>.reportEmptyBodyIfNeeded(
    bodyMapper: (body: T) -> Z?,
    emptyMappedBodyCondition: (body: Z?) -> Boolean = { false },
    requester: Service,
    networkErrorSource: NetworkErrorSource
): Single<Z> =
    map { (response, body) ->
        val mappedBody = bodyMapper(body)

        // A null mapped body and a matching empty condition are both reported, each wrapping an
        // HttpException built from the response.
        if ((mappedBody == null) || emptyMappedBodyCondition(mappedBody)) {
            networkErrorSource
                .onNext(
                    RichNetworkingException(
                        url = extractObfuscateRequestUrl(response),
                        isSplunk = requester.isSplunk,
                        networkingException = NetworkingException.EmptyResponseException(
                            cause = HttpException(response)
                        )
                    )
                )
        }

        // Only a null body fails the stream; a non-null body that met the empty condition is
        // reported yet still emitted.
        mappedBody
            ?: throw NetworkingException.EmptyResponseException()
    }
