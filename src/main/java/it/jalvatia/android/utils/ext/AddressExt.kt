/*
 * Converts geocoder address components into android.location.Address objects, checks whether an
 * address is complete, joins its lines into one string and merges one address into another. Both
 * fromMapsGeocoderAddressToAddress and mergeAddress keep an AdministrativeAreas parcelable in the
 * address extras under ADMINISTRATIVE_AREAS_BUNDLE_EXTRA. Addresses built by the first therefore
 * carry the areas that mergeAddress later reads back.
 */
@file:JvmName("AddressExt")

package it.jalvatia.android.utils.ext

import android.location.Address
import android.os.Build
import android.os.Bundle

import com.melretec.location.data.model.mapsgeolocation.AddressType
import com.melretec.location.position.behaviors.AdministrativeAreas
import com.melretec.location.position.behaviors.AdministrativeAreas.Companion.ADMINISTRATIVE_AREAS_BUNDLE_EXTRA

import it.jalvatia.android.utils.country.resourceManager

/**
 * an address is complete if there is a locality or if there are both a postal code and a sub admin area
 */
fun addressIsComplete(address: android.location.Address?) =
    address?.let { addressIsComplete(it.postalCode, it.locality, it.subAdminArea) } ?: false

/**
 * @param addressComponents map: the key is the addressComponent type and the value is of the component
 * @param countryCode ISO country code (i.e., US) of the address
 */
fun fromMapsGeocoderAddressToAddress(addressComponents: Map<String, String>, countryCode: String?): android.location.Address {
    val postal_code = AddressType.POSTAL_CODE.stringType
    val locality = AddressType.LOCALITY.stringType
    val administrative_area_1 = AddressType.ADMIN_AREA_1.stringType
    val administrative_area_2 = AddressType.ADMIN_AREA_2.stringType
    val administrative_area_3 = AddressType.ADMIN_AREA_3.stringType
    val administrative_area_4 = AddressType.ADMIN_AREA_4.stringType

    // The geocoder's admin area 3 becomes adminArea and admin area 2 becomes subAdminArea. A key
    // missing from the map leaves that field null.
    return android.location.Address(resourceManager.locale).also { address ->
        address.postalCode = addressComponents[postal_code]
        address.adminArea = addressComponents[administrative_area_3]
        address.subAdminArea = addressComponents[administrative_area_2]
        address.locality = addressComponents[locality]
        address.countryCode = countryCode
        val administrativeAreas = AdministrativeAreas(
            addressComponents[locality],
            addressComponents[administrative_area_1],
            addressComponents[administrative_area_2],
            addressComponents[administrative_area_3],
            addressComponents[administrative_area_4],
        )
        // The extras Bundle is replaced, not added to, so the areas parcelable is its only entry.
        address.extras =
            Bundle().apply {
                putParcelable(ADMINISTRATIVE_AREAS_BUNDLE_EXTRA, administrativeAreas)
            }
    }

}

/**
 * && binds tighter than ||, so a locality alone is enough. For example, a postal code with an
 * empty sub admin area and a null locality gives false.
 */
fun addressIsComplete(postalCode: String?, locality: String?, subAdminArea: String?) =
    (!postalCode.isNullOrEmpty() && !subAdminArea.isNullOrEmpty() || !locality.isNullOrEmpty())

val Address.fullText: String
    get() {
        val addressBuilder = StringBuilder()
        (0..maxAddressLineIndex).forEach {
            addressBuilder.run {
                append(getAddressLine(it) ?: "")
                if (it < maxAddressLineIndex) {
                    append(", ")
                }
            }

        }
        return addressBuilder.toString()
    }

/**
 * merge the address in the extras and adminArea, subAdminArea, postalCode, locality, countryCode fields
 */
fun mergeAddress(original: Address, another: Address?) {
    // A null other address leaves original untouched. Otherwise each field below is copied only
    // when original's value is null or empty, so existing values win.
    val anotherAddress = another ?: return
    if (original.postalCode.isNullOrEmpty()) {
        original.postalCode = anotherAddress.postalCode
    }
    if (original.locality.isNullOrEmpty()) {
        original.locality = anotherAddress.locality
    }
    if (original.countryCode.isNullOrEmpty()) {
        original.countryCode = anotherAddress.countryCode
    }
    if (original.adminArea.isNullOrEmpty()) {
        original.adminArea = anotherAddress.adminArea
    }
    if (original.subAdminArea.isNullOrEmpty()) {
        original.subAdminArea = anotherAddress.subAdminArea
    }
    // Missing extras are replaced by empty bundles, so the lookups below return null instead of
    // failing. API 33 and later use the typed getParcelable overload.
    val extras = original.extras ?: Bundle()
    val anotherExtras = anotherAddress.extras ?: Bundle()
    val administrativeAreas =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            extras.getParcelable(
                ADMINISTRATIVE_AREAS_BUNDLE_EXTRA,
                AdministrativeAreas::class.java
            )
        else
            extras.getParcelable(ADMINISTRATIVE_AREAS_BUNDLE_EXTRA) as? AdministrativeAreas

    val anotherAdministrativeAreas =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            anotherExtras.getParcelable(
                ADMINISTRATIVE_AREAS_BUNDLE_EXTRA,
                AdministrativeAreas::class.java
            )
        else
            anotherExtras.getParcelable(ADMINISTRATIVE_AREAS_BUNDLE_EXTRA) as? AdministrativeAreas

    // Extras change only when original has no areas. The other's areas are copied if present, and
    // the bundle is assigned back because it may be newly created.
    if (administrativeAreas == null) {
        if (anotherAdministrativeAreas != null) {
            extras.putParcelable(
                ADMINISTRATIVE_AREAS_BUNDLE_EXTRA,
                anotherAdministrativeAreas
            )
            original.extras = extras
            return
        }

        // Otherwise the areas are rebuilt from the other address's fields in the same slots
        // fromMapsGeocoderAddressToAddress fills: subAdminArea as area 2 and adminArea as area 3,
        // with areas 1 and 4 left null.
        original.extras = extras.apply {
            putParcelable(
                ADMINISTRATIVE_AREAS_BUNDLE_EXTRA,
                AdministrativeAreas(
                    anotherAddress.locality,
                    null,
                    anotherAddress.subAdminArea,
                    anotherAddress.adminArea,
                    null
                )
            )
        }
    }
}
