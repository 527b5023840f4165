/*
 * Builds one Android Address from a list of Maps geocoder results. Each result's components become
 * a type-to-long-name map plus a country short name, and that is converted and merged into one
 * accumulator until the accumulator counts as complete. Results are visited in list order, and the
 * merged address finally gets its display text as feature name.
 */
package it.jalvatia.android.utils.location

import android.location.Address

import com.melretec.location.data.model.mapsgeolocation.AddressType
import com.melretec.location.data.model.mapsgeolocation.MapsAddressComponent
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderAddress
import com.melretec.location.ext.getDisplayText

import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.addressIsComplete
import it.jalvatia.android.utils.ext.fromMapsGeocoderAddressToAddress
import it.jalvatia.android.utils.ext.mergeAddress

/**
 * Returns the short name of the first component listing the given type, or null when none does.
 */
private fun getShortNameByType(componentName: String,
                               components: List<MapsAddressComponent>) : String? {
    return components
        .filter { component ->
            component.types.contains(componentName)
        }
        .take(1)
        .firstOrNull()?.shortName
}

private fun buildTypeNameMap(components: List<MapsAddressComponent>) : Map<String, String> {
    val result = linkedMapOf<String, String>()
    val addr = components.filter { !(it.types.isNullOrEmpty() || it.longName.isNullOrEmpty()) }
    for(ac in addr) {
        val name = ac.longName!!
        for(type in ac.types){
            // The first component wins for each type: for [{types [locality, political], longName
            // A}, {types [political, country], longName B}] the map is locality to A, political to
            // A, country to B.
            if(!result.containsKey(type)) {
                result[type] = name
            }
        }
    }
    return result
}

fun getBestAddressFromAList(addresses: List<MapsGeocoderAddress>?): Address? {
    var addressFound = Address(getResourceManager().locale)
    // Null or empty input returns null; otherwise the accumulator starts empty in the resource
    // manager's locale.
    if(addresses.isNullOrEmpty()) {
        return null
    }
    // extract best position and set it into address
    for(geocoderAddr in addresses) {
        if(addressIsComplete(addressFound)) {
            break
        } else {
            // parse preprocessed mapper and seek long names of some fields
            val addressComponents = geocoderAddr.addressComponents
            val addr = buildTypeNameMap(addressComponents)
            // merge the current component into the best one
            if(addr.isEmpty()) {
                // A result whose components give an empty map contributes nothing, not even a
                // country.
                continue
            }
            // retrieve short of country and join it with the cached ones
            val shortNameCountry = getShortNameByType(AddressType.COUNTRY.stringType, addressComponents)
            val anAddr = fromMapsGeocoderAddressToAddress(addr, shortNameCountry)
            mergeAddress(addressFound, anAddr)
        }
    }
    //set formatted address.
    addressFound.featureName = addressFound.getDisplayText()
    return addressFound
}
