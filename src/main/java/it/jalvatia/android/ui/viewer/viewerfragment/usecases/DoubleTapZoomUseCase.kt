/*
 * Checks a double-tap request, fetches the product's flyer gib, and sends a double-tap zoom event,
 * reporting the outcome as a Result. The product id and flyer are required. A failed gib fetch
 * only becomes null, so the event is still sent without the gib.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.core.Country
import com.melretec.networking.service.flyergib.FlyerGibServiceDao
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventHandler
import it.jalvatia.android.utils.location.createCountryProvider
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Produce un evento quando l'utente effettua un double tap con lo zoom in corso.
 */
class DoubleTapZoomUseCase(
    private val viewerEventHandler: ViewerEventHandler,
    private val flyerGibServiceDao: FlyerGibServiceDao = ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao,
    private val coreService: Country? = createCountryProvider().getCountry()
) {

    /**
     * Any Throwable is returned as Result.failure instead of propagating. This includes the
     * missing-argument checks and errors from the event handler.
     */
    suspend fun invoke(param: Param): Result<Unit> {
        return try {
            // A null productId or flyer fails here, before any network call is made.
            val productId = param.productId ?: throw (IllegalArgumentException("ProductId not found"))
            val flyer = param.flyer ?: throw (IllegalArgumentException("Flyer not found"))

            val gib = obtainFlyerGib(productId, param.originGibGroupId)

            viewerEventHandler.sendDoubleTapZoomEvent(
                flyer,
                productId,
                gib
            )
            // non ho bisogno del result.
            Result.success(Unit)
        } catch (er: Throwable) {
            Result.failure(er)
        }
    }

    /**
     * getOrNull yields null when the fetch fails. Only a successful response is mapped, using the
     * origin gib group id and the country read once when the use case was built.
     */
    private suspend fun obtainFlyerGib(productId: String, originGibGroupId: Int) =
        flyerGibServiceDao.getFlyerGibForId(productId)
            .map {
                it.toFlyerGib(
                    originGibGroupId,
                    country = coreService
                )
            }
            .getOrNull()

    /**
     * productId and flyer are nullable so callers can pass what they have, but invoke rejects
     * either being null.
     */
    data class Param(
        val productId: String?,
        val originGibGroupId: Int,
        val flyer: Flyer?
    )
}
