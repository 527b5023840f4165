package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The shopping playlist carousels: the products of a gib group.
 */
interface ShoppingPlaylistCoroutinesRepository {
    /**
     * The carousel of [gibGroup] with the gibs [gibIds], or an empty list when the group was already
     * shown or none of its products loads.
     */
    suspend fun fetchShoppingPlaylist(gibGroup: FlyerGibGroup, gibIds: List<String>): List<IGenericResource>
}
