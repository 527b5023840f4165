package it.jalvatia.android.ui.viewer.viewerfragment.data

/**
 * One entry of the viewer pager, in display order.
 */
sealed class FlyerPageType {
    /** A page of the flyer; pageNumber starts at 1. */
    data class FlyerPage(val pageNumber: Int) : FlyerPageType()

    /** A flyer insert shown between the pages. */
    data class InsertPage(val insertId: String) : FlyerPageType()

    /** An advertising page shown between the pages. */
    data class AdvPage(val advId: String) : FlyerPageType()

    /** The cross-sell page after the last flyer page. */
    object LastPage : FlyerPageType()
}
