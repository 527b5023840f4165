/*
 * Retrofit contract for shared brand data. Every call takes the full URL, sends Authorization and
 * User-Agent headers and the key parameter, and returns a DCNetworkResponse of wrappers: flyer gib
 * wrappers for the products and SharedBrandWrapper for brand lookups.
 */
package com.melretec.networking.service.sharedbrand.endpoints

import com.melretec.networking.service.flyergib.response.FlyerGibWrapperDTO
import com.melretec.networking.service.sharedbrand.response.SharedBrandWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Search and lookup by id share the SharedBrandWrapper response type, so both are read the same
 * way.
 */
interface SharedBrandEndPoints {

    /**
     * Null filters are left out of the query, as in the shared category gibs.
     */
    @GET
    suspend fun getGibsBySharedBrand(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int,
        @Query("conditions[premium_search]") sponsored: Int? = null,
        @Query("conditions[price_min]") minPrice: Double? = null,
        @Query("conditions[price_max]") maxPrice: Double? = null,
        @Query("conditions[retailer_id]") retailerIds: String? = null,
        @Query("sort") sort: String? = null,
        @Query("direction") direction: String? = null
    ): Response<DCNetworkResponse<FlyerGibWrapperDTO>>

    /**
     * Matches brands against q around the ll position, with limit sent as given.
     * SharedBrandService calls this positionally, so reordering parameters of the same type would
     * silently change what each value means.
     */
    @GET
    suspend fun search(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("limit") limit: Int,
        @Query("q") query: String
    ): Response<DCNetworkResponse<SharedBrandWrapper>>

    /**
     * conditions[id] is one string, so several ids must be joined by the caller.
     */
    @GET
    suspend fun getSharedBrandByIds(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("conditions[id]") ids: String
    ): Response<DCNetworkResponse<SharedBrandWrapper>>
}
