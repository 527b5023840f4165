package it.jalvatia.android.ui.viewer.productdetails.listener

import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource

/**
 * Told when a variant is tapped in a variants carousel.
 */
interface VariantItemListener {
    fun onVariantSelected(variant: ProductDetailItem.Variant, source: VariantListSource)
}
