package com.melretec.networkingcore

import com.melretec.core.Country

/**
 * Gives the User-Agent sent with the requests of a country.
 */
interface SimpleUserAgentProvider {
    /**
     * The user agent for [country], carrying the mobile user id of that country when there is one.
     */
    fun getUserAgent(country: Country?): String
}

/**
 * A [SimpleUserAgentProvider] that can also require the mobile user id or carry a client id.
 */
interface UserAgentProvider : SimpleUserAgentProvider {
    /**
     * The user agent for [country], or null when the country has no valid mobile user id.
     */
    fun getUserAgentIfMuidIsValid(country: Country?): String?

    /**
     * The user agent for [country] carrying [clientID] in place of the mobile user id.
     */
    fun getUserAgentWithClientID(country: Country?, clientID: String): String
}
