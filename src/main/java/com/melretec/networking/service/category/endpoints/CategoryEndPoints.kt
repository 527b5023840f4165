/*
 * Retrofit declaration of the categories query. Besides the URL, its only inputs are the
 * Authorization and User-Agent headers and key.
 */
package com.melretec.networking.service.category.endpoints

import com.melretec.networking.service.category.response.CategoryWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface CategoryEndPoints {

    /**
     * Returning Response keeps the HTTP status readable to the caller.
     */
    @GET
    suspend fun getCategories(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<DCNetworkResponse<CategoryWrapper>>
}
