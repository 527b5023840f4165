/*
 * Shared base for the grid decorations: it adds no offsets itself, but gives subclasses the card
 * and carousel margins and the view-type tests they use to pick spacing from neighbouring items.
 */
package it.jalvatia.android.ui.common.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R

open class BaseGridDecoration(resources: Resources): RecyclerView.ItemDecoration() {

    protected val resources = resources
    /**
     * getDimension returns fractional pixels and toInt truncates them, so 7.5 px becomes 7.
     */
    protected val cardMargin = resources.getDimension(R.dimen.grid_card_margin).toInt()
    private val carouselVerticalMargin = resources.getDimension(R.dimen.carousel_vertical_margin).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No offsets by default; subclasses decide per view type.
    }

    protected fun Int.isSingleCardItem(): Boolean =
        this == 13 || this == 16

    protected fun Int.isCarousel(): Boolean = this == 20 ||
            this == 23 ||
            this == 26 ||
            this == 43 ||
            this == 45 ||
            this == 37 ||
            this == 38

    protected fun calculateCarouselTopMargin(position: Int, previousItemType: Int): Int =
        when {
            // The first item gets no top margin. After a view type 13 or 16 the item gets the
            // carousel margin, otherwise the card margin.
            position == 0 -> 0
            previousItemType.isSingleCardItem() -> carouselVerticalMargin
            else -> cardMargin
        }

    protected fun calculateCarouselBottomMargin(nextItemType: Int): Int =
        when {
            nextItemType.isSingleCardItem() -> carouselVerticalMargin
            else -> cardMargin
        }
}
