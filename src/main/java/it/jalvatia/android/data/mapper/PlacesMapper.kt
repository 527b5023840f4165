/*
 * Converts the networking layer's geocode and place-autocomplete DTOs into the location library's
 * models. Both go through toPlacesStatus, which compares the status string to each PlacesStatus
 * name exactly, so a status in different case or an unknown one yields null. Geocode results are
 * rebuilt level by level, while autocomplete predictions pass through unchanged.
 */
package it.jalvatia.android.data.mapper

import com.melretec.location.data.model.mapsgeolocation.MapsAddressComponent
import com.melretec.location.data.model.mapsgeolocation.MapsAddressGeometry
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderAddress
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderLocation
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderResponse
import com.melretec.location.data.model.places.PlacesStatus
import com.melretec.networking.service.rx.places.response.GeocodeResponseDTO
import com.melretec.networking.service.rx.places.response.PlacesAutocompleteResponseDTO
import it.jalvatia.android.data.model.places.PlacesAutocompleteResponse

/**
 * A status that PlacesStatus doesn't name maps to null.
 */
private fun String?.toPlacesStatus(): PlacesStatus? = PlacesStatus.values().firstOrNull { it.name == this }

/**
 * A result without geometry keeps null geometry, and geometry without a location keeps a null
 * location.
 */
fun GeocodeResponseDTO.toMapsGeocoderResponse(): MapsGeocoderResponse = MapsGeocoderResponse(
    results = results.map { result ->
        MapsGeocoderAddress(
            formattedAddress = result.formattedAddress,
            addressComponents = result.addressComponents.map {
                MapsAddressComponent(it.longName, it.shortName, it.types)
            },
            geometry = result.geometry?.let { geometry ->
                MapsAddressGeometry(geometry.location?.let { MapsGeocoderLocation(it.lat, it.lng) })
            }
        )
    },
    status = status.toPlacesStatus()
)

/**
 * isValid on the result is true only for an OK status, so a null status counts as invalid.
 */
fun PlacesAutocompleteResponseDTO.toPlacesAutocompleteResponse(): PlacesAutocompleteResponse =
    PlacesAutocompleteResponse(status.toPlacesStatus(), predictions)
