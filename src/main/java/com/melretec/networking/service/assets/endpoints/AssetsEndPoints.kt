/*
 * Retrofit declaration of the retailer assets query, taking a caller-built URL and an asset name
 * condition.
 */
package com.melretec.networking.service.assets.endpoints

import com.melretec.networking.service.assets.response.AssetWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface AssetsEndPoints {

    /**
     * name goes out under the literal query name conditions[name]. The body is the envelope whose
     * data is a list of AssetWrapper.
     */
    @GET
    suspend fun getAssets(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("conditions[name]") name: String
    ): Response<DCNetworkResponse<AssetWrapper>>
}
