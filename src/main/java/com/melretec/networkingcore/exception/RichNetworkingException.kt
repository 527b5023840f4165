/*
 * Wraps a NetworkingException with report context, reusing its message and cause; that message
 * must be non-null.
 */
package com.melretec.networkingcore.exception

data class RichNetworkingException(
    val url: String? = null,
    val isSplunk: Boolean = false,
    val report: String? = null,
    val networkingException: NetworkingException
) : NetworkingException(networkingException.message!!, networkingException.cause)
