/*
 * Retrofit declaration of the dominations query on a caller-built URL.
 */
package com.melretec.networking.service.domination.endpoints

import com.melretec.networking.service.domination.response.DominationWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface DominationEndPoints {

    /**
     * geoloc is sent unchanged as the ll query parameter. The envelope's data is a list of
     * DominationWrapper, even though the service keeps just one.
     */
    @GET
    suspend fun getDominations(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String
    ): Response<DCNetworkResponse<DominationWrapper>>
}
