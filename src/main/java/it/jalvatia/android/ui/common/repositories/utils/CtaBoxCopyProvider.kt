package it.jalvatia.android.ui.common.repositories.utils

import it.jalvatia.android.addon.contract.model.CtaBoxType

/**
 * The texts (as resource ids) of each kind of CTA box.
 */
interface CtaBoxCopyProvider {
    fun getCopy(ctaBoxType: CtaBoxType): CtaBoxCopyValue
}
