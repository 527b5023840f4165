/*
 * Declares Retrofit suspend GET calls that fetch flyer data, each returning
 * DCNetworkResponse<FlyerWrapper> inside a Retrofit Response, so HTTP error codes reach the caller
 * as a value rather than an exception. The caller supplies the full request URL and the
 * Authorization and User-Agent header values on every call. The methods differ only in which query
 * parameters they add: key, location, page, limit, muid, activity, type or category flags.
 */
package com.melretec.networking.service.flyer.endpoints

import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, and the interface holds no state, so these calls
 * can be made in any order.
 */
interface FlyerEndPoints {

    @GET
    suspend fun getFlyer(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String? = null,
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * This is a paged location query that sends no limit parameter; the overload below is the same
     * request with limit added.
     */
    @GET
    suspend fun getFlyers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int
    ): Response<DCNetworkResponse<FlyerWrapper>>

    @GET
    suspend fun getFlyers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * muid and limit are nullable, and passing null drops conditions[muid] or limit from the query
     * instead of sending an empty value.
     */
    @GET
    suspend fun getFlyersByMuid(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int,
        @Query("conditions[muid]") muid: String?,
        @Query("limit") limit: Int?
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * This is the same query as getFlyersByMuid plus all_categories, which Kotlin fills with true
     * when the caller omits it, so the URL gets all_categories=true.
     */
    @GET
    suspend fun getFlyersByMuidAndAllCategories(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int,
        @Query("conditions[muid]") muid: String?,
        @Query("limit") limit: Int?,
        @Query("all_categories") allCategories: Boolean = true
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * isActive is always sent as true or false, while a null modifiers is left out of the URL.
     */
    @GET
    suspend fun getFlyersForGibGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("conditions[is_active]") isActive: Boolean,
        @Query("modifiers") modifiers: String?,
        @Query("ll") geoloc: String
    ): Response<DCNetworkResponse<FlyerWrapper>>

    @GET
    suspend fun getFlyersForCategoryByMuid(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("page") page: Int,
        @Query("conditions[muid]") muid: String?,
        @Query("limit") limit: Int?
    ): Response<DCNetworkResponse<FlyerWrapper>>

    @GET
    suspend fun getFlyersEasyBuy(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("conditions[type]") type: String,
        @Query("conditions[is_active]") isActive: Boolean,
        @Query("ll") geoloc: String
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * Both conditions default to 1, so a call passing only url, headers, key and ll asks for
     * premium_search=1 and is_active=1.
     */
    @GET
    suspend fun getSponsoredFlyerBySharedCategoryID(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("conditions[premium_search]") sponsored: Int = 1,
        @Query("conditions[is_active]") isActive: Int = 1
    ): Response<DCNetworkResponse<FlyerWrapper>>

    /**
     * limit is non-null here, so every call sends it.
     */
    @GET
    suspend fun getSectionFlyersByResourceAndUser(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Query("ll") geoloc: String,
        @Query("limit") limit: Int
    ): Response<DCNetworkResponse<FlyerWrapper>>

}
