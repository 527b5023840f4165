package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The flyer an XL addon promotes.
 */
interface FlyerXlCoroutinesRepository {
    /**
     * The flyer drawn XL, or null when it can't be loaded.
     */
    suspend fun fetchFlyerXl(flyerId: Int): Flyer?
}
