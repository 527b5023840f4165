package it.jalvatia.android.ui.viewer.viewerfragment.data

import it.jalvatia.android.data.model.flyerinsert.FlyerInsert

/**
 * One entry of the viewer pager, in display order.
 */
sealed class FlyerPageType {
    /** A page of the flyer; pageNumber starts at 1. */
    data class FlyerPage(val pageNumber: Int) : FlyerPageType()

    /** A flyer insert shown between the pages; the pager shows it at this entry's position. */
    data class InsertPage(val flyerInsert: FlyerInsert) : FlyerPageType()

    /** An advertising page shown between the pages. */
    data class AdvPage(val advId: String) : FlyerPageType()

    /** The cross-sell page after the last flyer page. */
    object LastPage : FlyerPageType()
}
