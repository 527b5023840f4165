/*
 * Retrofit contract for the geocode and place autocomplete web services. Each call takes its full
 * URL and sends the API key as the key parameter.
 */
package com.melretec.networking.service.rx.places.endpoints

import com.melretec.networking.service.rx.places.response.GeocodeResponseDTO
import com.melretec.networking.service.rx.places.response.PlacesAutocompleteResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Null parameters are left out of the query.
 */
interface LocationEndPoints {

    /**
     * Callers set either placeId or latLng by name and leave the other at its null default.
     */
    @GET
    suspend fun geocode(
        @Url url: String,
        @Query("place_id") placeId: String? = null,
        @Query("latlng") latLng: String? = null,
        @Query("language") language: String,
        @Query("key") key: String
    ): Response<GeocodeResponseDTO>

    /**
     * components has no default, so every caller must pass it, null to send none.
     */
    @GET
    suspend fun autocomplete(
        @Url url: String,
        @Query("input") input: String,
        @Query("language") language: String,
        @Query("components") components: String?,
        @Query("key") key: String
    ): Response<PlacesAutocompleteResponseDTO>
}
