package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.networking.service.flyergib.FlyerGibServiceDao
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventHandler

/**
 * Fetches a flyer gib (a product of a flyer page) by id; a failed request comes back as a failed
 * Result.
 */
class GetFlyerGibUseCase(
    private val viewerEventHandler: ViewerEventHandler,
    private val flyerGibServiceDao: FlyerGibServiceDao = ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao,
) {
    suspend operator fun invoke(flyerGibId: String) = flyerGibServiceDao.getFlyerGibForId(flyerGibId)
}
