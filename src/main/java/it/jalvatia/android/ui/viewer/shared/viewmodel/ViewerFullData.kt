package it.jalvatia.android.ui.viewer.shared.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * A flyer loaded with everything its pager shows: its category (for the cross-sell page), its
 * pages and the area to zoom to on the first page shown (handed over once, then null).
 */
data class ViewerFullData(
    val flyer: Flyer,
    val category: Category,
    val publication: Publication,
    var zoomableArea: IOverlay? = null,
)
