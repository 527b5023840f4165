package com.melretec.networking.service.publication

import com.melretec.networking.service.publication.response.PublicationDetailDTO
import com.melretec.networking.service.publication.response.enrichment.EnrichmentWrapperDTO
import com.melretec.networking.service.publication.response.publication.PublicationDTO

/**
 * Publication (flyer pages) queries, made to the publication service with the publication key.
 */
interface PublicationServiceDao {
    /**
     * Where the pages of flyer [flyerId] live (base URL and bundle path), and whether they are
     * activated and expired.
     */
    suspend fun getPublicationDetail(flyerId: Int): Result<PublicationDetailDTO>

    /**
     * The pages of a flyer, from the bundle at [url] (base URL plus bundle path of its detail).
     */
    suspend fun getPublication(url: String): Result<PublicationDTO>

    /**
     * The tappable areas of one page, from its enrichment bundle at [url].
     */
    suspend fun getEnrichments(url: String): Result<List<EnrichmentWrapperDTO>>
}

class PublicationServiceDaoProxy(
    var dao: PublicationServiceDao
) : PublicationServiceDao {

    override suspend fun getPublicationDetail(flyerId: Int) = dao.getPublicationDetail(flyerId)

    override suspend fun getPublication(url: String) = dao.getPublication(url)

    override suspend fun getEnrichments(url: String) = dao.getEnrichments(url)
}
