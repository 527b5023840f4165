package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.CtaBoxType

/**
 * The CTA box leading to the shopping list or to the preferred retailers.
 */
interface CtaBoxRepository {
    /**
     * The box with the current count of its tab, or null when the count can't be read.
     */
    suspend fun fetchCtaBox(ctaBoxType: CtaBoxType): AddonCtaBoxData?
}
