/*
 * Converts failures from Retrofit, Gson and other sources into NetworkingException types and
 * publishes some of them to a NetworkErrorSource. mapNetworkErrors first swaps the error for its
 * converted form through the mapper objects. Only then does the reporter see it. The reporter
 * publishes only ParsingException and MissingETagException, wrapped as RichNetworkingException
 * with the request URL (when the cause is a Retrofit HttpException) and a SPLUNK flag.
 */
@file:JvmName("ExceptionsMapper")

package com.melretec.networkingcore.exception

import com.google.gson.JsonSyntaxException
import com.melretec.networkingcore.NetworkErrorSource
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.utils.NetworkingUtils
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Chooses the type by status range: 404 gives the 4xx type, while codes outside 300..599, such as
 * 200 or 600, get the base HttpException.
 */
@JvmOverloads
fun httpErrorBuilder(
    code: Int,
    message: String,
    cause: Throwable? = null
): NetworkingException = when (code) {
    in 300..399 -> NetworkingResponseWith3xxException(code, message, cause)
    in 400..499 -> NetworkingResponseWith4xxException(code, message, cause)
    in 500..599 -> NetworkingResponseWith5xxException(code, message, cause)
    else -> NetworkingException.HttpException(code, message, cause)
}

/**
 * A null receiver or any unmatched throwable, including other NetworkingException subtypes,
 * becomes OtherException; EmptyResponseException passes through unchanged.
 */
internal fun Throwable?.toNetworkingException(): NetworkingException = when (val throwable = this) {
    is HttpException -> throwable.fromHttpException()
    is JsonSyntaxException -> throwable.fromJsonSyntaxException()
    is NetworkingException.EmptyResponseException -> throwable
    else -> NetworkingException.OtherException(throwable)
}

private fun HttpException.fromHttpException() = httpErrorBuilder(code(), message(), this)

/**
 * Gson's message may be null, so a fixed text replaces it.
 */
private fun JsonSyntaxException.fromJsonSyntaxException() = NetworkingException.ParsingException(
    message ?: "Some problem occurred parsing the response",
    this
)

fun NetworkingException.toRichNetworkingException(involvedService: Service): RichNetworkingException {
    // Only HTTP failures carry a response with a request URL; any failure reading it yields null
    fun NetworkingException.extractRequestUrl(): String? {
        var url: String? = null
        (cause as? HttpException)?.run {
            try {
                url = response()?.let { NetworkingUtils.extractObfuscateRequestUrl(it) }
            } catch (_: Exception) {
            }
        }
        return url
    }


    // isSplunk is true only when the failing call targeted Service.SPLUNK; report keeps its
    // default.
    return RichNetworkingException(
        url = extractRequestUrl(),
        isSplunk = involvedService == Service.SPLUNK,
        networkingException = this
    )
}

/**
 * Mapping precedes doOnError so the reporter matches converted types; the error still reaches the
 * subscriber afterwards.
 */
fun <T> Single<T>.mapNetworkErrors(networkErrorSource: NetworkErrorSource, involvedService: Service) =
    onErrorResumeNext(SingleErrorMapper)
        .doOnError(SingleErrorReporter(networkErrorSource, involvedService))

fun Completable.mapNetworkErrors(networkErrorSource: NetworkErrorSource, involvedService: Service) =
    onErrorResumeNext(CompletableErrorMapper).doOnError(CompletableErrorReporter(networkErrorSource, involvedService))

private class SingleErrorReporter(
    private val networkErrorSource: NetworkErrorSource,
    private val involvedService: Service
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) =
        reportNetworkError(throwable, networkErrorSource, involvedService)

}

private class CompletableErrorReporter(
    private val networkErrorSource: NetworkErrorSource,
    private val involvedService: Service
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) =
        reportNetworkError(throwable, networkErrorSource, involvedService)

}

/**
 * Any other failure is not published here and only propagates downstream.
 */
private fun reportNetworkError(
    throwable: Throwable,
    networkErrorSource: NetworkErrorSource,
    involvedService: Service
) =
    when (throwable) {
        is NetworkingException.ParsingException -> networkErrorSource.onNext(
            throwable.toRichNetworkingException(involvedService)
        )
        is NetworkingException.MissingETagException -> networkErrorSource.onNext(
            throwable.toRichNetworkingException(involvedService)
        )
        else -> Unit
    }
