package com.melretec.location.ext

import android.location.Address
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.AdministrativeAreas

/**
 * Picks the most specific non-empty address part, appending the admin area
 * to the locality when [isUS] is set.
 */
private fun joinAddressParts(
    locality: String?,
    subAdminArea: String?,
    adminArea: String?,
    defaultText: String?,
    isUS: Boolean
): String {
    // The first matching branch wins. Example: locality "Austin", adminArea "TX" gives "Austin TX"
    // for US and "Austin" otherwise. With no locality, adminArea is picked before the more
    // specific subAdminArea.
    return when {
        !locality.isNullOrEmpty() && isUS && !adminArea.isNullOrEmpty() -> "$locality $adminArea"
        !locality.isNullOrEmpty() -> locality
        !adminArea.isNullOrEmpty() -> adminArea
        !subAdminArea.isNullOrEmpty() -> subAdminArea
        else -> defaultText.orEmpty()
    }
}

/**
 * Returns the display text representation of the
 * current [Address].
 */
@JvmOverloads
fun Address.getDisplayText(
    geoCountryCode: String? = PositionCore.currentIdcLocation.geocoderCountryCode
): String = joinAddressParts(
    locality = locality,
    subAdminArea = subAdminArea,
    adminArea = adminArea,
    defaultText = featureName,
    isUS = geoCountryCode == "US"
)

/**
 * Allows to build an instance of [AdministrativeAreas]
 * with the current [Address] info.
 */
fun Address.buildAdministrativeAreasFromAddress(): AdministrativeAreas = AdministrativeAreas(
    locality = locality,
    subLocality = null,
    subAdminArea = subAdminArea,
    adminArea = adminArea,
    sublocalityLevel1 = null
)

/**
 * Format a string which uses the formatted address and the postal code,
 * in the form of "formattedAddress - postalCode".
 */
fun buildFormattedAddress(featureName: String?, postalCode: String?): String {
    return when {
        // A missing postal code yields the feature name alone, so an empty string when both are
        // missing. A lone postal code is returned without the separator.
        postalCode.isNullOrEmpty() -> featureName.orEmpty()
        featureName.isNullOrEmpty() -> postalCode
        else -> "$featureName - $postalCode"
    }
}
