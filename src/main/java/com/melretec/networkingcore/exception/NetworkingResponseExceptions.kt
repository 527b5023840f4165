package com.melretec.networkingcore.exception

/**
 * The response had a 3xx status.
 */
class NetworkingResponseWith3xxException internal constructor(code: Int, message: String?, cause: Throwable? = null) :
    NetworkingException.HttpException(code, message, cause)

/**
 * The response had a 4xx status.
 */
class NetworkingResponseWith4xxException internal constructor(code: Int, message: String?, cause: Throwable? = null) :
    NetworkingException.HttpException(code, message, cause)

/**
 * The response had a 5xx status.
 */
class NetworkingResponseWith5xxException internal constructor(code: Int, message: String?, cause: Throwable? = null) :
    NetworkingException.HttpException(code, message, cause)
