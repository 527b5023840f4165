package it.jalvatia.android.utils.location.geocoding

import android.location.Address
import com.melretec.location.data.model.mapsgeolocation.AddressType
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderAddress
import com.melretec.location.data.model.mapsgeolocation.Prediction
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.location.getBestAddressFromAList

/**
 * Builds the prediction from the address fields of the geocoded place, its coordinates and the
 * accuracy of its most precise component type (null when no type is known).
 */
class MapsGeocoderAddressExtWrapperImpl : MapsGeocoderAddressExtWrapper {

    override fun getPredictionFromBackoffAddress(address: MapsGeocoderAddress): Prediction {
        val result = getBestAddressFromAList(listOf(address)) ?: Address(getResourceManager().locale)
        address.geometry?.location?.let { location ->
            location.latitude?.let { result.latitude = it }
            location.longitude?.let { result.longitude = it }
        }
        val types = address.addressComponents.flatMap { it.types }.toSet()
        val accuracy = AddressType.values()
            .filter { it.stringType in types && it != AddressType.COUNTRY }
            .minOfOrNull { it.accuracy }
        return Prediction(result, accuracy)
    }
}
