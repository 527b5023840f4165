package com.melretec.networking.service.rx.places.response

import com.google.gson.annotations.SerializedName

/**
 * A geocoding answer; status is "OK" when results were found.
 */
data class GeocodeResponseDTO(
    @SerializedName("status") var status: String? = null,
    @SerializedName("results") var results: List<GeocodeResultDTO> = listOf()
)

data class GeocodeResultDTO(
    @SerializedName("place_id") var placeId: String? = null,
    @SerializedName("formatted_address") var formattedAddress: String? = null,
    @SerializedName("address_components") var addressComponents: List<AddressComponentDTO> = listOf(),
    @SerializedName("geometry") var geometry: GeometryDTO? = null
)

/**
 * A part of an address (street, locality, postal code, ...) named by its types.
 */
data class AddressComponentDTO(
    @SerializedName("long_name") var longName: String? = null,
    @SerializedName("short_name") var shortName: String? = null,
    @SerializedName("types") var types: List<String> = listOf()
)

data class GeometryDTO(
    @SerializedName("location") var location: LatLngDTO? = null
)

data class LatLngDTO(
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("lng") var lng: Double = 0.0
)

/**
 * A place autocomplete answer; status is "OK" when predictions were found.
 */
data class PlacesAutocompleteResponseDTO(
    @SerializedName("status") var status: String? = null,
    @SerializedName("predictions") var predictions: List<PredictionDTO> = listOf()
)

data class PredictionDTO(
    @SerializedName("description") var description: String? = null,
    @SerializedName("place_id") var placeId: String? = null
)
