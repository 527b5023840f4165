/*
 * Retrofit contract for the two Splunk logs. Each posts a String map body with Authorization and
 * User-Agent headers and expects a DCNetworkResponse that carries no data.
 */
package com.melretec.networking.service.splunk.endpoints

import com.melretec.networkingcore.dto.DCNetworkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Both logs are posted as a JSON object of the fields to the absolute [url].
 */
interface SplunkEndPoints {

    @POST
    suspend fun flyerView(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Body params: Map<String, String>
    ): Response<DCNetworkResponse<Unit>>

    /**
     * Same shape as flyerView; only the URL and the fields differ.
     */
    @POST
    suspend fun privacyPolicy(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("User-Agent") userAgent: String,
        @Body params: Map<String, String>
    ): Response<DCNetworkResponse<Unit>>
}
