/*
 * Retrofit POST that creates a mobile user, with the full URL given per call via @Url.
 */
package com.melretec.networking.service.mobileuser.endpoints

import com.melretec.networking.service.mobileuser.request.MobileUserRequestDTO
import com.melretec.networking.service.mobileuser.response.MobileUserWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MobileUserEndPoints {

    /**
     * The DTO is sent as the request body through Retrofit's converter, while key still goes into
     * the query rather than the body.
     */
    @POST
    suspend fun createMobileUser(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String,
        @Body body: MobileUserRequestDTO
    ): Response<DCNetworkResponse<MobileUserWrapper>>
}
