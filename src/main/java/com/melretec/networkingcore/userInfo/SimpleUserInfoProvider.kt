package com.melretec.networkingcore.userInfo

import com.melretec.core.Country

/**
 * Gives the mobile user id of a country.
 */
interface SimpleUserInfoProvider {
    /**
     * The mobile user id registered for [country], or null when there is none yet.
     */
    fun getMuid(country: Country): String?
}
