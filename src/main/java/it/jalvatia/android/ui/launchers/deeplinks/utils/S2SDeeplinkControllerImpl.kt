/*
 * Fetches the gib by id, then its flyer by the gib's flyerId, and passes both to
 * AddS2SProductUseCase as one ToggleS2SProductParams marked as saved. The use case's status
 * becomes the successful value. Everything runs inside runCatching, so a failed request
 * (getOrThrow) or a throwing use case ends as a failed Result rather than an exception.
 */
package it.jalvatia.android.ui.launchers.deeplinks.utils

import com.melretec.core.CountryCodes
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.dvc.session.identifiers.LinkIdf
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.shoppinglist.usecases.s2s.AddS2SProductUseCase
import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle
import it.jalvatia.android.ui.shoppinglist.utils.s2s.ToggleS2SProductParams
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.tryToGetDouble

/**
 * Loads the product and its flyer from the backend and saves the product to the shopping list
 * when it is not there yet. A failed load gives a failed result.
 */
class S2SDeeplinkControllerImpl(
    private val apiOrchestration: () -> ApiOrchestration = { ApiOrchestratorProvider.apiOrchestration },
    private val addS2SProductUseCase: AddS2SProductUseCase = AddS2SProductUseCase(identifier = LinkIdf)
) : S2SDeeplinkController {

    override suspend fun saveS2SIfNeeded(flyerGibId: String): Result<StatusS2SToggle> = runCatching {
        // The orchestration is read again through the lambda on each call rather than held from
        // construction.
        val api = apiOrchestration()
        // The country code decides how prices are formatted in the mapped gib.
        val country = CountryCodes.fromCode(getResourceManager().countryCode)
        val flyerGib = api.flyerGibServiceDao.getFlyerGibForId(flyerGibId).getOrThrow()
            .toFlyerGib(country = country)
        // This request needs flyerGib.flyerId, so it can only run after the first one has
        // succeeded.
        val flyer = api.flyerServiceDao.getFlyer(flyerGib.flyerId).getOrThrow().toFlyer()
        val settings = flyerGib.flyerGibSettings
        // productId falls back to the id from the link when the mapped gib has none. When settings
        // is null, every product field taken from it is passed as null or as whatever
        // tryToGetDouble returns for null.
        addS2SProductUseCase(
            ToggleS2SProductParams(
                productId = flyerGib.id ?: flyerGibId,
                copySource = flyerGib.flyerPage,
                retailerId = flyer.retailerId,
                flyerId = flyer.id,
                flyerTitle = flyer.title,
                flyerStartDate = flyer.startDate,
                flyerEndDate = flyer.endDate,
                flyerImageUrl = flyerGib.publicationUrl,
                productImageUrl = settings?.gibCoverImages?.imageUrl,
                productPrice = settings?.originalPrice.tryToGetDouble(),
                productDiscountedPrice = settings?.formattedPrice.tryToGetDouble(),
                productCurrency = settings?.currency,
                productSale = settings?.sale,
                productTitle = flyerGib.title,
                productPricePrefix = settings?.pricePrefix,
                productPriceSuffix = settings?.priceSuffix,
                saved = true
            )
        )
    }
}
