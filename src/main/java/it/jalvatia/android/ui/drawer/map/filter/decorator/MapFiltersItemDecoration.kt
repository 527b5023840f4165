/*
 * Draws dividers and adds spacing around groups of rows in the map filter list. For each row it
 * picks the treatment from the adapter's view type, which it compares with layout resource ids.
 * getItemOffsets reserves extra space below the final retailer row, and onDrawOver then draws a
 * line inside that space. onDrawOver also draws a line above each header except the first. Both
 * passes look up each child's adapter position and skip children that have none.
 */
package it.jalvatia.android.ui.drawer.map.filter.decorator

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

class MapFiltersItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Left and right inset of every divider, so each line runs from sideMargin to the list width
     * minus sideMargin.
     */
    private val sideMargin: Int = context.resources.getDimensionPixelSize(R.dimen.search_margin_16)
    private val verticalMargin: Int = context.resources.getDimensionPixelSize(R.dimen.search_margin_24)

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = context.resources.getDimension(R.dimen.search_divider_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val childPosition = parent.getChildPositionOrNull(view) ?: return
        val viewType = adapter.getItemViewType(childPosition)
        if (viewType == R.layout.item_search_filter_retailer_item &&
            isLastPosition(childPosition, adapter.itemCount - 1)) {
            // Reserves twice the vertical margin: with verticalMargin V the gap is 2V, and
            // drawBottomDivider places its line V below the row, in the middle of that gap.
            outRect.bottom = verticalMargin + verticalMargin
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter ?: return
        // Any exception while reading positions or view types is logged instead of thrown, so a
        // failing row ends this drawing pass without crashing.
        try {
            parent.children.forEach {
                val childPosition = parent.getChildPositionOrNull(it) ?: return@forEach
                val viewType = adapter.getItemViewType(childPosition)
                when (viewType) {
                    R.layout.item_search_filter_header -> {
                        // The header at position 0 gets no line, so the list never starts with a
                        // divider.
                        if (!isFirstPosition(childPosition)) {
                            drawTopDivider(canvas, it, parent)
                        }
                    }

                    R.layout.item_search_filter_retailer_item -> {
                        // Only the last adapter item qualifies, so a retailer row gets a bottom
                        // line only when it ends the whole list, not each group.
                        if (isLastPosition(childPosition, adapter.itemCount - 1)) {
                            drawBottomDivider(canvas, it, parent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun drawTopDivider(canvas: Canvas, child: View, parent: RecyclerView) {
        // Adding translationY keeps the line attached to the header while item animations move it.
        val top = (child.top + child.translationY)
        canvas.drawLine(
            sideMargin.toFloat(),
            top,
            parent.width.toFloat() - sideMargin,
            top,
            dividerPaint
        )
    }

    private fun drawBottomDivider(canvas: Canvas, child: View, parent: RecyclerView) {
        val bottom = child.bottom.toFloat()
        canvas.drawLine(
            sideMargin.toFloat(),
            bottom + verticalMargin,
            parent.width.toFloat() - sideMargin,
            bottom + verticalMargin,
            dividerPaint
        )
    }

    private fun isFirstPosition(position: Int) = position == 0
    private fun isLastPosition(position: Int, lastPosition: Int) = position == lastPosition

}
