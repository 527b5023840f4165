/*
 * Retrofit calls for flyer gibs; each takes its full URL through @Url, sends Authorization and
 * User-Agent as headers and key as a query value.
 */
package com.melretec.networking.service.flyergib.endpoints

import com.melretec.networking.service.flyergib.response.FlyerGibWrapperDTO
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface FlyerGibEndPoints {

    /**
     * Returning Response hands non-2xx replies back to the caller instead of making Retrofit
     * throw.
     */
    @GET
    suspend fun getFlyerGib(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<DCNetworkResponse<FlyerGibWrapperDTO>>

    /**
     * With limit 20 and page 2 the query carries limit=20 and page=2 next to key.
     */
    @GET
    suspend fun getFlyerGibs(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Response<DCNetworkResponse<FlyerGibWrapperDTO>>
}
