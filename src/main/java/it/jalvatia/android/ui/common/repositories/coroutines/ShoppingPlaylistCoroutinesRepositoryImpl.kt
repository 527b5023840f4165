/*
 * Builds the shopping-playlist carousel for a gib group. The group's id must appear in the ids
 * that the assisted ids provider returns for it. The gibs are then fetched for the given ids and
 * wrapped in one CarouselOfProducts. The ids provider is passed in per instance through the
 * factory, while Dagger injects the gibs provider.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibCoroutinesProvider
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProvider

class ShoppingPlaylistCoroutinesRepositoryImpl @AssistedInject constructor(
    @Assisted private val flyerGibGroupIdsCoroutinesProvider: FlyerGibGroupIdsCoroutinesProvider,
    private val flyerGibCoroutinesProvider: FlyerGibCoroutinesProvider,
) : ShoppingPlaylistCoroutinesRepository {

    override suspend fun fetchShoppingPlaylist(gibGroup: FlyerGibGroup, gibIds: List<String>): List<IGenericResource> {
        // The group passes only when its own id is in the list returned for that id; otherwise no
        // gib is fetched.
        if (gibGroup.id !in flyerGibGroupIdsCoroutinesProvider.getFlyerGibGroupIds(gibGroup.id)) return listOf()
        val gibs = flyerGibCoroutinesProvider.getFlyerGibs(gibIds, gibGroup.id)
        // The result holds at most one element, so an empty gib list gives an empty list and never
        // an empty carousel.
        return if (gibs.isEmpty()) listOf() else listOf(CarouselOfProducts(gibGroup, gibs))
    }

    @AssistedFactory
    interface ShoppingPlaylistCoroutinesRepositoryImplFactory {
        fun create(flyerGibGroupIdsCoroutinesProviderImpl: FlyerGibGroupIdsCoroutinesProvider): ShoppingPlaylistCoroutinesRepositoryImpl
    }
}
