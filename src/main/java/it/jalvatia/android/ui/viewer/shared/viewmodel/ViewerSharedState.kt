package it.jalvatia.android.ui.viewer.shared.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The loaded flyer the viewer tab shows: its retailer and category, the page number to open on
 * (0 or less: the first), the gib group the flyer was opened from, its number of pages and its
 * pages (null until they are loaded).
 */
data class ViewerSharedState(
    val flyer: Flyer,
    val retailer: Retailer,
    val category: Category,
    val initialPage: Int,
    val selectedPage: Int,
    val pageCount: Int,
    val publication: Publication? = null,
)
