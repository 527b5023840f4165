package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.widget.TextView
import it.jalvatia.android.databinding.ItemProductDetailSectionTitleBinding

/**
 * Holds the lazy view needed to show the title
 */
internal class SectionTitleViewLazy(private val binding: ItemProductDetailSectionTitleBinding) :
    (() -> TextView) {
    /**
     * Each call returns the title view the binding already holds; no view is created.
     */
    override fun invoke(): TextView {
        return binding.productDetailsSectionTitle
    }
}
