/*
 * Builds the home by user and emits it once. It resolves the mobile user for the current country,
 * reads that user's addons, and sorts them. It then resolves their items through the dispatcher
 * with no category and flattens the items in addon order behind the default-position banner. The
 * flow is not moved to another dispatcher here.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.EmptyStateInsideList
import it.jalvatia.android.data.model.AddonOrder
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NewHomeContentRepositoryImpl @AssistedInject constructor(
    @Assisted private val homeAdvertiseRequestProvider: AllAddonsRequestDispatcher,
    private val apiOrchestration: ApiOrchestration,
    private val addonsRepository: AddonsRepositoryByMuid,
) : NewHomeContentRepository {

    override fun fetchContent(position: LatLng): Flow<List<IGenericResource>> = flow {
        val muid = apiOrchestration.getMuidForCurrentCountry()
            ?: throw IllegalStateException("no mobile user for the current country")
        // false sorts before true, so non-tail addons come first by position. For example, (head,
        // 3), (tail, 1), (head, 1) becomes (head, 1), (head, 3), (tail, 1).
        val addons = addonsRepository.fetchAddons(muid).getOrThrow()
            // Tail addons go last; the others by position.
            .sortedWith(compareBy({ it.order == AddonOrder.TAIL }, { it.position }))
        val resources = homeAdvertiseRequestProvider.fetchAddonResources(addons, null, position)
        // Addons with no resolved items add nothing. If none of them yields items, a single empty
        // state follows the banner.
        val content = addons.flatMap { resources[it].orEmpty() }
        emit(
            homeAdvertiseRequestProvider.getDefaultPositionBanner() +
                content.ifEmpty { listOf(EmptyStateInsideList()) }
        )
    }

    @AssistedFactory
    interface NewHomeContentRepositoryImplFactory {
        fun create(homeAdvertiseRequestProvider: AllAddonsRequestDispatcher): NewHomeContentRepositoryImpl
    }
}
