package com.melretec.location.geocoding

import android.location.Address
import android.os.Build
import com.melretec.location.ext.buildAdministrativeAreasFromAddress
import com.melretec.location.position.behaviors.AdministrativeAreas
import com.melretec.location.position.behaviors.AdministrativeAreas.Companion.ADMINISTRATIVE_AREAS_BUNDLE_EXTRA

/**
 * The result of a reverse geocoding: the address' feature name, postal code and administrative
 * areas. The areas come from the address' extras when the Maps geocoder put them there, and
 * otherwise from the address' own fields.
 */
class ReverseGeocodeData(address: Address?) {
    val featureName: String = address?.featureName.orEmpty()
    val postalCode: String = address?.postalCode.orEmpty()
    val adminAreas: AdministrativeAreas? = address?.let { it.extrasAdminAreas() ?: it.buildAdministrativeAreasFromAddress() }

    private fun Address.extrasAdminAreas(): AdministrativeAreas? {
        val extras = extras ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            extras.getParcelable(ADMINISTRATIVE_AREAS_BUNDLE_EXTRA, AdministrativeAreas::class.java)
        else
            @Suppress("DEPRECATION")
            extras.getParcelable(ADMINISTRATIVE_AREAS_BUNDLE_EXTRA) as? AdministrativeAreas
    }
}
