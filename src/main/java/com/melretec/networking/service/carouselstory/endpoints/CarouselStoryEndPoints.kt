/*
 * Retrofit declaration of the story groups query on a caller-built URL.
 */
package com.melretec.networking.service.carouselstory.endpoints

import com.melretec.networking.service.carouselstory.response.CarouselStoryWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface CarouselStoryEndPoints {

    /**
     * latLng goes out as the ll query parameter exactly as the caller formatted it. The envelope's
     * data holds one CarouselStoryWrapper per group.
     */
    @GET
    suspend fun getStoryGroups(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") latLng: String
    ): Response<DCNetworkResponse<CarouselStoryWrapper>>
}
