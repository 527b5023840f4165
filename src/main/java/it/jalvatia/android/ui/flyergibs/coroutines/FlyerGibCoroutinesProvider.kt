package it.jalvatia.android.ui.flyergibs.coroutines

import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * Loads gibs (flyer products) by id.
 */
interface FlyerGibCoroutinesProvider {
    /**
     * The gibs found among [gibIds], in that order, marked as part of [gibGroupId]; ids that fail
     * to load are left out.
     */
    suspend fun getFlyerGibs(gibIds: List<String>, gibGroupId: Int): List<FlyerGib>
}
