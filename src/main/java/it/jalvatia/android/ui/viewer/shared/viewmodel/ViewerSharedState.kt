package it.jalvatia.android.ui.viewer.shared.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The loaded flyer the viewer tab shows: its retailer and category, the page number to open on
 * (0 or less: the first), the gib group the flyer was opened from and its number of pages.
 */
data class ViewerSharedState(
    val flyer: Flyer,
    val retailer: Retailer,
    val category: Category,
    val initialPage: Int,
    val selectedPage: Int,
    val pageCount: Int,
)
