/*
 * Sets the offsets of a RecyclerView's items by view type. Types 30 and 31 are centred inside a
 * column no wider than retailer_details_max_width, and each keeps at least the internal padding at
 * its sides. Type 30 gets the full vertical margin above and a reduced one below, and type 31 gets
 * the reverse. Type 32 gets no offsets, and every other type is left untouched.
 */
package it.jalvatia.android.ui.search.retailerdetails.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.getChildPositionOrNull

class RetailerItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val maxWidth = resources.getDimensionPixelSize(R.dimen.retailer_details_max_width)
    private val padding = resources.getDimensionPixelSize(R.dimen.flyer_details_internal_padding)
    private val verticalMargin = resources.getDimensionPixelOffset(R.dimen.retailer_details_item_vertical_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        val width = parent.width
        // If the adapter is missing or the view's position can't be resolved, the method returns
        // and outRect stays as it was.
        val position = parent.getChildPositionOrNull(view) ?: return

        when (adapter.getItemViewType(position)) {
            30 -> {
                // With a parent width of 1000, a maxWidth of 600 and a padding of 16, the side
                // offset is 200. With a width of 500, (500 - 600) / 2 = -50, which is raised to
                // 16.
                val horizontalOffset = ((width - maxWidth) / 2).coerceAtLeast(padding)
                val topOffset = verticalMargin - padding

                // The margin minus the padding is used as this item's bottom inset.
                outRect.set(horizontalOffset, verticalMargin, horizontalOffset, topOffset)
            }
            31 -> {
                val horizontalOffset = ((width - maxWidth) / 2).coerceAtLeast(padding)
                val bottomOffset = verticalMargin - padding

                outRect.set(horizontalOffset, bottomOffset, horizontalOffset, verticalMargin)
            }
            32 -> {
                // Clears all four offsets so these items sit flush.
                outRect.setEmpty()
            }
            else -> {
            }
        }
    }
}
