/*
 * Builds user-agent strings for a country from the application and device info, filling the udid
 * slot with either the locally stored mobile user id or a client id the caller passes. The base
 * class supplies the partial agent, and each method sets udid on it and then builds.
 */
package com.melretec.networkingcore.useragent

import com.melretec.core.Country
import com.melretec.networkingcore.ApplicationInfo
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.userInfo.SimpleUserInfoProvider

class UserAgentProviderFromLocalInfo(
    applicationInfo: ApplicationInfo,
    deviceInfo: DeviceInfo,
    private val userInfoProvider: SimpleUserInfoProvider
) : AbstractUserAgentProvider(applicationInfo, deviceInfo),
    UserAgentProvider {

    override fun getUserAgent(country: Country?): String =
        buildPartialUserAgent(country)
            .udid(resolveMuid(country))
            .build()

    /**
     * With no country or no stored id this yields an empty string, so getUserAgent still returns
     * an agent whose udid is blank.
     */
    private fun resolveMuid(country: Country?): String =
        country?.let { userInfoProvider.getMuid(it) } ?: ""

    /**
     * Null when there is no country or the country has no mobile user id yet.
     */
    override fun getUserAgentIfMuidIsValid(country: Country?): String? =
        resolveMuid(country)
            .takeIf { it.isNotEmpty() }
            ?.let { buildPartialUserAgent(country).udid(it).build() }

    override fun getUserAgentWithClientID(country: Country?, clientID: String): String =
        buildPartialUserAgent(country)
            .udid(clientID)
            .build()
}
