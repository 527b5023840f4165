package com.melretec.networkingcore.utils

import retrofit2.Response

object NetworkingUtils {

    private val SENSIBLE_QUERY_PARAMETER = Regex("([?&](?:key|conditions%5Bmuid%5D|conditions\\[muid]|api_key)=)[^&]*")

    /**
     * [url] with the values of its key and mobile user id query parameters replaced by "***", so
     * it can be logged.
     */
    fun obfuscateSensibleInformations(url: String): String =
        url.replace(SENSIBLE_QUERY_PARAMETER, "$1***")

    /**
     * The obfuscated URL of the request that gave [response].
     */
    fun extractObfuscateRequestUrl(response: Response<*>): String =
        obfuscateSensibleInformations(response.raw().request.url.toString())
}
