/*
 * Retrofit GET declarations for stores; each returns the raw Response wrapping DCNetworkResponse,
 * so the caller sees both the HTTP status and the parsed StoreWrapper.
 */
package com.melretec.networking.service.store.endpoints

import com.melretec.networking.service.store.response.StoreWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface StoreEndPoints {

    @GET
    suspend fun getStore(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<DCNetworkResponse<StoreWrapper>>

    /**
     * A null limit is left out of the query, so every store comes back.
     */
    @GET
    suspend fun getStores(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("limit") limit: Int? = null
    ): Response<DCNetworkResponse<StoreWrapper>>
}
