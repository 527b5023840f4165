package it.jalvatia.android.utils.endpoint.domain

import it.jalvatia.android.data.remote.DCApiHelper

/**
 * The address of a retailer's logo from the name the logo endpoint knows it by, or null when
 * the retailer has none.
 */
class GetRetailerLogoUrlUseCase {
    fun getLogoUrl(logoId: String?): String? = logoId?.let { DCApiHelper.getEndpointForRetailerImage(it) }
}
