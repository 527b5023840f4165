/*
 * Declares Retrofit suspend GET calls for shared-category data. Each call takes its whole address
 * through @Url, so no path is fixed here, and sends the same Authorization header, User-Agent
 * header and key query. Results come back wrapped in Response and DCNetworkResponse, holding
 * either FlyerGibWrapperDTO or SharedCategoryWrapper.
 */
package com.melretec.networking.service.sharedcategory.endpoints

import com.melretec.networking.service.flyergib.response.FlyerGibWrapperDTO
import com.melretec.networking.service.sharedcategory.response.SharedCategoryWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface SharedCategoryEndPoints {

    /**
     * Retrofit leaves out any query parameter whose value is null, so unset price bounds, retailer
     * or brand ids, sort, direction or a null sponsored never reach the server. The id lists go
     * over as ready-built strings, and withChildren is always sent as true or false.
     */
    @GET
    suspend fun getFilteredGibsBySharedCategory(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") coordinates: String,
        @Query("limit") limit: Int,
        @Query("conditions[premium_search]") sponsored: Int?,
        @Query("conditions[price_min]") minPrice: Double? = null,
        @Query("conditions[price_max]") maxPrice: Double? = null,
        @Query("conditions[retailer_id]") retailerIds: String? = null,
        @Query("conditions[shared_brand_id]") sharedBrandIds: String? = null,
        @Query("sort") sort: String? = null,
        @Query("direction") direction: String? = null,
        @Query("with_children") withChildren: Boolean
    ): Response<DCNetworkResponse<FlyerGibWrapperDTO>>

    /**
     * Asks for categories related to a single shared category id, bounded by limit and located by
     * the ll coordinates.
     */
    @GET
    suspend fun getRelatedCategories(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") coordinates: String,
        @Query("limit") limit: Int,
        @Query("id") sharedCategoryId: Int
    ): Response<DCNetworkResponse<SharedCategoryWrapper>>

    /**
     * All wanted ids travel in one conditions[id] string, and this call sends no coordinates or
     * limit.
     */
    @GET
    suspend fun getSharedCategoryByIds(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("conditions[id]") sharedCategorories: String
    ): Response<DCNetworkResponse<SharedCategoryWrapper>>

    /**
     * sponsored defaults to 1, so callers that leave it out always ask for premium_search results.
     */
    @GET
    suspend fun getSponsoredGibs(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") coordinates: String,
        @Query("limit") limit: Int,
        @Query("conditions[premium_search]") sponsored: Int = 1
    ): Response<DCNetworkResponse<FlyerGibWrapperDTO>>

    /**
     * The search text goes in q, and results share the SharedCategoryWrapper shape used by the id
     * lookups.
     */
    @GET
    suspend fun search(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") coordinates: String,
        @Query("limit") limit: Int,
        @Query("q") query: String
    ): Response<DCNetworkResponse<SharedCategoryWrapper>>

}
