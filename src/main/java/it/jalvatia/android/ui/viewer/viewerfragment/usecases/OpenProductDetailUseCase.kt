/*
 * Builds the values needed to open a product detail from a product id on a publication page.
 * invoke looks up the page's pin-crop enrichment for that product and fetches the product's gib
 * through the DAO using the enrichment's id. It then packs the gib id, the resolved source and its
 * origin, the group id, the flyer and a bottom-sheet state. Each missing input or failed fetch
 * ends as a failed Result instead of escaping as an exception.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.core.Country
import com.melretec.core.sftracker.UtmMedium
import com.melretec.networking.service.flyergib.FlyerGibServiceDao
import com.melretec.sftracker.base.session.UtmMediumDefaults
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.data.model.publication.Enrichment
import it.jalvatia.android.data.model.publication.PublicationPage
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.utils.location.LocationCountryProvider
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * The defaults take the DAO from ApiOrchestratorProvider and resolve the country once at
 * construction, so it stays fixed, possibly null, for this instance.
 */
class OpenProductDetailUseCase(
    private val flyerGibServiceDao: FlyerGibServiceDao = ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao,
    private val country: Country? = LocationCountryProvider.create().getCountry()
) {

    /**
     * Raw caller inputs; every nullable field is checked inside invoke.
     */
    data class Param(
        val productId: String?,
        val source: UtmMedium?,
        val publicationPage: PublicationPage?,
        val originGibGroupId: Int,
        val flyer: Flyer?
    )

    /**
     * Validated output with no nullable fields, built only when every check in invoke passes.
     */
    data class OpenProductDetailValues(
        val flyerGibId: String,
        val source: UtmMedium,
        val origin: UtmMedium,
        val gibGroupId: Int,
        val flyer: Flyer,
        val bottomSheetStatus: BottomSheetStatus
    )

    /**
     * A failed DAO Result is rethrown here, so runCatching in invoke turns it into the returned
     * failure.
     */
    private suspend fun obtainFlyerGib(productId: String, gibGroupId: Int): FlyerGib {
        val flyerGibDTO = flyerGibServiceDao.getFlyerGibForId(productId).getOrThrow()
        return flyerGibDTO.toFlyerGib(gibGroupId, country = country)
    }

    /**
     * Returns the first pin-crop enrichment whose idProduct equals productId, or null when the
     * page has no enrichments or none match; a null productId never matches, since idProduct is a
     * non-null String.
     */
    private fun findPinCropEnrichment(
        publicationPage: PublicationPage,
        productId: String?
    ): Enrichment? {
        return publicationPage.enrichments?.firstOrNull {
            it.isPinCropType() && it.idProduct == productId
        }
    }

    /**
     * Checks run in order and the first failure stops the rest, so no fetch happens unless both
     * the enrichment and the flyer are present.
     */
    suspend operator fun invoke(param: Param): Result<OpenProductDetailValues> {
        return runCatching {
            val publicationPage = param.publicationPage
            // A null page and a page without a matching enrichment fail with the same message.
            val enrichment = publicationPage?.let { findPinCropEnrichment(it, param.productId) }
                ?: throw IllegalArgumentException("Enrichment not found")
            val flyer = param.flyer ?: throw IllegalArgumentException("Flyer not found")
            val flyerGib = obtainFlyerGib(enrichment.idProduct, param.originGibGroupId)
            val flyerGibId = flyerGib.gibId ?: throw IllegalArgumentException("FlyerGibID is null")
            // A null source falls back to UtmMediumDefaults.DEFAULT, and origin is mapped from
            // that resolved value.
            val source = param.source ?: UtmMediumDefaults.DEFAULT
            val origin = OriginMapper.toOrigin(source)
            // gibGroupId echoes originGibGroupId, the same value given to the mapper; the sheet
            // opens EXPANDED only when the enrichment reports itself expanded, otherwise
            // COLLAPSED.
            OpenProductDetailValues(
                flyerGibId = flyerGibId,
                source = source,
                origin = origin,
                gibGroupId = param.originGibGroupId,
                flyer = flyer,
                bottomSheetStatus = if (enrichment.isExpanded()) {
                    BottomSheetStatus.EXPANDED
                } else BottomSheetStatus.COLLAPSED
            )
        }
    }

}
