/*
 * Spaces and draws dividers for the search filter list, choosing what to do for each row by its
 * adapter view type, which here is a layout resource id. getItemOffsets leaves extra space under
 * the last brand or retailer row, and onDrawOver draws a line inside that space, so both depend on
 * bottomSpacing. Header rows get a line along their top edge, except a header at position 0. Rows
 * with no adapter position are skipped in both passes.
 */
package it.jalvatia.android.ui.search.activity.filters.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

class SearchFiltersItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val horizontalMargin: Int = context.resources.getDimensionPixelSize(R.dimen.search_margin_16)

    private val bottomSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.search_margin_24)

    /**
     * Line thickness comes from search_divider_height, and anti-aliasing smooths its edges.
     */
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = context.resources.getDimension(R.dimen.search_divider_height)
    }

    private fun drawBottomDivider(canvas: Canvas, child: View, parent: RecyclerView) {
        val startX = 0f + horizontalMargin
        val endX = parent.width.toFloat() - horizontalMargin
        // The line sits bottomSpacing below the row, halfway into the doubled gap from
        // getItemOffsets; with 24px spacing, the gap is 48px and the line is at bottom+24.
        val y = child.bottom.toFloat() + bottomSpacing
        canvas.drawLine(startX, y, endX, y, dividerPaint)
    }

    private fun drawTopDivider(canvas: Canvas, child: View, parent: RecyclerView) {
        val startX = 0f + horizontalMargin
        val endX = parent.width.toFloat() - horizontalMargin
        // Adding translationY keeps the line attached to the header while the row is moved or
        // animated.
        val y = child.top.toFloat() + child.translationY
        canvas.drawLine(startX, y, endX, y, dividerPaint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        val position = parent.getChildPositionOrNull(view) ?: return

        when (adapter.getItemViewType(position)) {
            R.layout.item_search_filter_brand_item,
            R.layout.item_search_filter_retailer_item -> {
                // Only the adapter's final position, itemCount - 1, qualifies; with a single item,
                // position 0 is both first and last.
                if (position.isLastPosition(adapter.itemCount - 1)) {
                    // The gap is twice bottomSpacing so the divider drawn at bottomSpacing has
                    // clear space both above and below it.
                    outRect.bottom = bottomSpacing + bottomSpacing
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val adapter = parent.adapter ?: return

        // An exception in any row is logged, and the remaining dividers for that frame are not
        // drawn.
        try {
            parent.children.forEach { child ->
                val position = parent.getChildPositionOrNull(child) ?: return@forEach
                when (adapter.getItemViewType(position)) {
                    R.layout.item_search_filter_brand_item,
                    R.layout.item_search_filter_retailer_item -> {
                        if (position.isLastPosition(adapter.itemCount - 1)) {
                            drawBottomDivider(canvas, child, parent)
                        }
                    }
                    R.layout.item_search_filter_header -> {
                        // Skipping position 0 keeps the list from opening with a divider above its
                        // first header.
                        if (!position.isFirstPosition()) {
                            drawTopDivider(canvas, child, parent)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun Int.isFirstPosition(): Boolean = this == 0

    private fun Int.isLastPosition(lastPosition: Int): Boolean = this == lastPosition
}
