package it.jalvatia.android.ui.common.repositories.coroutines.domination

import it.jalvatia.android.addon.contract.model.Domination

/**
 * The domination served for a position, or null when there is none.
 */
interface DominationCarouselRepository {
    suspend fun fetchDomination(latitude: Double?, longitude: Double?): Domination?
}
