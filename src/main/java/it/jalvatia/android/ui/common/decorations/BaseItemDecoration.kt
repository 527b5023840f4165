/*
 * Puts the same pixel offset, read from the given dimension resource, around every list item,
 * except for a few view types read from each view's tag.
 */
package it.jalvatia.android.ui.common.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class BaseItemDecoration(
    context: Context,
    @DimenRes itemOffsetId: Int
) : RecyclerView.ItemDecoration() {

    private val horizontalOffset: Int
    private val verticalOffset: Int

    init {
        // getDimensionPixelSize rounds to whole pixels, and both offsets come from the same
        // resource.
        horizontalOffset = context.resources.getDimensionPixelSize(itemOffsetId)
        verticalOffset = context.resources.getDimensionPixelSize(itemOffsetId)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A tag that is null or not an integer string falls through to the default offsets.
        if (view.tag != null){
            val viewType = view.tag.toString().toIntOrNull()
            when {
                // Negative left, right and bottom offsets let this type spread past its slot. With
                // an 8 px offset the item widens by 16 px and overlaps the next item by 8 px,
                // while keeping 8 px above.
                viewType != null && viewType == 36 -> {
                    outRect.set(
                        -horizontalOffset,
                        verticalOffset,
                        -horizontalOffset,
                        -verticalOffset
                    )
                    return
                }
                viewType != null && viewType == 13 -> {
                    outRect.set(
                        horizontalOffset,
                        verticalOffset,
                        horizontalOffset,
                        verticalOffset
                    )
                }
                viewType != null && viewType == 16 -> {
                    // Type 16 returns here with no spacing, so the default offsets are skipped.
                    outRect.set(0, 0, 0, 0)
                    return
                }
            }
        }
        // Sets the same offset on all four sides for items without a type-specific offset.
        applyDefaultOffsets(outRect)
    }

    private fun applyDefaultOffsets(outRect: Rect) {
        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset)
    }
}
