/*
 * Retrofit contract for publication data. Every call takes its full URL from the caller through
 * @Url and sends the User-Agent header and the key query parameter. Each returns the raw Response,
 * so the caller reads the status and body itself.
 */
package com.melretec.networking.service.publication.endpoints

import com.melretec.networking.service.publication.response.PublicationDetailDTO
import com.melretec.networking.service.publication.response.enrichment.EnrichmentWrapperDTO
import com.melretec.networking.service.publication.response.publication.PublicationDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicationEndPoints {

    @GET
    suspend fun getPublicationDetail(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<PublicationDetailDTO>

    @GET
    suspend fun getPublication(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<PublicationDTO>

    /**
     * The body is a JSON array, read as a list of enrichment wrappers.
     */
    @GET
    suspend fun getEnrichments(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Query("key") key: String
    ): Response<List<EnrichmentWrapperDTO>>
}
