/*
 * Maps each CtaBoxType to the CtaBoxCopyValue holding its text resources, and the exhaustive when
 * stops compiling if a type lacks a mapping.
 */
package it.jalvatia.android.ui.common.repositories.utils

import it.jalvatia.android.addon.contract.model.CtaBoxType
import javax.inject.Inject

class CtaBoxCopyProviderImpl @Inject constructor() : CtaBoxCopyProvider {

    override fun getCopy(ctaBoxType: CtaBoxType): CtaBoxCopyValue {
        return when (ctaBoxType) {
            CtaBoxType.SHOPPING_LIST -> CtaBoxCopyValue.SHOPPING_LIST
            CtaBoxType.PREFERRED_RETAILER -> CtaBoxCopyValue.PREFERRED_RETAILER
        }
    }
}
