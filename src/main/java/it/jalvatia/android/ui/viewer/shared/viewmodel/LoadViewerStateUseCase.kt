package it.jalvatia.android.ui.viewer.shared.viewmodel

import android.os.Bundle
import com.melretec.location.data.model.toGoogleLatLng
import com.melretec.location.position.LocationHandler
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.mapper.toEnrichments
import it.jalvatia.android.data.mapper.toFlyerInserts
import it.jalvatia.android.data.mapper.toPublication
import it.jalvatia.android.data.mapper.toPublicationDetail
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.utils.location.createLocationHandler
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Loads what the viewer tab shows of a flyer: its retailer and category, its publication (the pages
 * with their enrichments) and the flyer inserts for the user's position. An expired publication is
 * loaded without pages. Fails when the retailer, the category or the publication can't be had.
 */
class LoadViewerStateUseCase(
    private val apiOrchestration: () -> ApiOrchestration = { ApiOrchestratorProvider.apiOrchestration },
    private val retailersRepository: RetailersRepository = RetailersRepository.get(),
    private val categoriesRepository: CategoriesRepository = CategoriesRepository.get(),
    private val locationHandler: () -> LocationHandler = ::createLocationHandler,
) {

    /**
     * [initialPage] is the page number to open on; [categoryId] the category the flyer was opened
     * from (-1: the retailer's); [zoomableArea] an area of that page to zoom to.
     */
    suspend operator fun invoke(
        flyer: Flyer,
        initialPage: Int,
        categoryId: Int,
        zoomableArea: IOverlay? = null,
    ): Result<ViewerSharedState> = runCatching {
        val api = apiOrchestration()
        val retailer = retailersRepository.getRetailerById(flyer.retailerId)
            ?: api.retailerServiceDao.getRetailer(flyer.retailerId)
                .map { Retailer(it.id, it.name, it.slug, it.categoryId, null, null) }
                .getOrThrow()
        val category = categoriesRepository.getCategoryById(categoryId)
            ?: categoriesRepository.getCategoryById(retailer.categoryId)
            ?: categoriesRepository.highlightCategory
            ?: throw IllegalStateException("No category for flyer ${flyer.id}")
        val detail = api.publicationServiceDao.getPublicationDetail(flyer.id).getOrThrow().toPublicationDetail()
        if (detail.isExpired || !detail.isActivated) {
            return@runCatching ViewerSharedState(flyer, retailer, category, initialPage, initialPage, 0, isExpired = true)
        }
        val baseUrl = checkNotNull(detail.baseUrl)
        val publication = api.publicationServiceDao
            .getPublication(baseUrl + checkNotNull(detail.descriptor?.bundlePath))
            .getOrThrow()
            .toPublication(baseUrl, Bundle(), Bundle())
        loadEnrichments(api, publication)
        ViewerSharedState(
            flyer = flyer,
            retailer = retailer,
            category = category,
            initialPage = initialPage,
            selectedPage = initialPage,
            pageCount = publication.size,
            publication = publication,
            flyerInserts = loadFlyerInserts(api, flyer, publication.size),
            zoomableArea = zoomableArea,
        )
    }

    /**
     * A page whose enrichments can't be loaded is shown without them.
     */
    private suspend fun loadEnrichments(api: ApiOrchestration, publication: Publication) {
        for (index in 0 until publication.size) {
            val page = publication.getPage(index) ?: continue
            if (page.wide.isEmpty()) continue
            page.enrichments = api.publicationServiceDao.getEnrichments(page.wide).getOrNull()?.toEnrichments()
        }
    }

    /**
     * The inserts for the user's position; none when they can't be loaded.
     */
    private suspend fun loadFlyerInserts(api: ApiOrchestration, flyer: Flyer, pageCount: Int): List<FlyerInsert> {
        val location = locationHandler().getCurrentPosition().toGoogleLatLng()
        return api.flyerInsertServiceDao
            .getFlyerInserts(flyer.id, location.latitude, location.longitude)
            .getOrNull()
            ?.toFlyerInserts(pageCount)
            .orEmpty()
    }
}
