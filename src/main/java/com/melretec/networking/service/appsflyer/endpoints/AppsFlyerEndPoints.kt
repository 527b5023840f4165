/*
 * Retrofit declaration of a bare GET on a caller-built URL that sends only a User-Agent header,
 * without authorization or key.
 */
package com.melretec.networking.service.appsflyer.endpoints

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface AppsFlyerEndPoints {

    /**
     * The body is not read.
     */
    @GET
    suspend fun oneLinkRetargeting(
        @Url url: String,
        @Header("User-Agent") userAgent: String
    ): Response<ResponseBody>
}
