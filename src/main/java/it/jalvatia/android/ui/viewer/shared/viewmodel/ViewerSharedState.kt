package it.jalvatia.android.ui.viewer.shared.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The loaded flyer the viewer tab shows: its retailer and category, the page number to open on
 * (0 or less: the first), the gib group the flyer was opened from, its number of pages and its
 * pages (null until they are loaded), the flyer inserts to show between the pages, and whether the
 * flyer has expired (it is then loaded without pages), and the area of the first page shown to zoom
 * to (e.g. a cut-out of the shopping list).
 */
data class ViewerSharedState(
    val flyer: Flyer,
    val retailer: Retailer,
    val category: Category,
    val initialPage: Int,
    val selectedPage: Int,
    val pageCount: Int,
    val publication: Publication? = null,
    val flyerInserts: List<FlyerInsert> = emptyList(),
    val isExpired: Boolean = false,
    val zoomableArea: IOverlay? = null,
)
