package com.melretec.networkingcore

/**
 * Gives the base URL, ending with "/", that service paths are appended to.
 */
interface ApiBaseUrlProvider {
    fun getBaseUrl(): String
}
