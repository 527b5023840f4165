/*
 * Closed set of failures the networking layer surfaces. Every subtype's message ends up non-null,
 * through a default or a required String, and RichNetworkingException relies on this.
 */
package com.melretec.networkingcore.exception

sealed class NetworkingException(message: String?, cause: Throwable? = null) : Throwable(message, cause) {
    class EmptyResponseException(message: String? = null, cause: Throwable? = null) :
        NetworkingException(message ?: "expected item not found", cause)

    /**
     * Without a message, the code's text is used, so 503 yields message "503".
     */
    open class HttpException internal constructor(
        val code: Int,
        message: String?,
        cause: Throwable? = null
    ) : NetworkingException(message ?: code.toString(), cause)

    class ParsingException internal constructor(message: String, cause: Throwable? = null) :
        NetworkingException(message, cause)

    class OtherException(cause: Throwable? = null) :
        NetworkingException(cause?.message ?: "Exception for non-HTTP issue", cause)
    
    class MissingETagException internal constructor(message: String) :
        NetworkingException(message)
}
