/*
 * Retrofit GET for a product's attributes, with the full URL via @Url, headers, key and paging
 * values.
 */
package com.melretec.networking.service.productattributes.endpoints

import com.melretec.networking.service.productattributes.response.ProductAttributeWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The list and count queries share this one call and differ only in whether limit is set.
 */
interface ProductAttributesEndPoints {

    /**
     * A null limit is left out of the query.
     */
    @GET
    suspend fun getProductAttributes(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int? = null
    ): Response<DCNetworkResponse<ProductAttributeWrapper>>
}
