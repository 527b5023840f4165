/*
 * Pushes the first row of a grid list down by headerHeight pixels, leaving an empty band above it.
 * An item gets the offset when its span sizes, summed from position 0, still fit within one row of
 * spanCount.
 */
package it.jalvatia.android.ui.common.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.utils.ext.getChildPositionOrNull

import timber.log.Timber

class HeaderPlaceholderDecoration : RecyclerView.ItemDecoration() {

    /**
     * Zero by default, which adds no offset.
     */
    var headerHeight: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            // Layout managers other than GridLayoutManager get no offset.
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val viewPosition = parent.getChildPositionOrNull(view) ?: return

            val spanSizeLookup = layoutManager.spanSizeLookup
            val spanCount = layoutManager.spanCount

            // Positions at or past spanCount cannot sit in the first row, so the span sum is
            // skipped for them.
            if (viewPosition < spanCount) {
                var viewTotalSpan = 0
                when {viewPosition >= 0 -> {
                    for (i in 0..viewPosition) {
                        viewTotalSpan += spanSizeLookup.getSpanSize(i)
                    }
                }}

                // With spanCount 2 and span sizes 1 and 2, position 0 sums to 1 and is offset,
                // while position 1 sums to 3, wraps to the next row and is not.
                if (viewTotalSpan <= spanCount) {
                    outRect.top = headerHeight
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
