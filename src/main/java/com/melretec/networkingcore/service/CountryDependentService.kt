package com.melretec.networkingcore.service

import com.melretec.core.Country

/**
 * A service whose requests are made for one country.
 */
interface CountryDependentService {
    val country: Country
}
