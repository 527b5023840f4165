/*
 * Retrofit contract for retailer lookups. Both calls take the full URL, send Authorization and
 * User-Agent headers plus the key parameter, and return a DCNetworkResponse whose data is a list
 * of RetailerWrapper, even for one retailer.
 */
package com.melretec.networking.service.retailer.endpoints

import com.melretec.networking.service.retailer.response.RetailerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface RetailerEndPoints {

    @GET
    suspend fun getRetailer(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<DCNetworkResponse<RetailerWrapper>>

    /**
     * ll is the caller's formatted coordinate string.
     */
    @GET
    suspend fun getRetailers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") latLng: String,
        @Query("limit") limit: Int
    ): Response<DCNetworkResponse<RetailerWrapper>>
}
