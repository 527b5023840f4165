/*
 * Draws divider lines along the top edge of some product-details rows, and adds bottom spacing
 * after the last row of a technical-data block. Both getItemOffsets and onDraw do nothing unless
 * the RecyclerView's adapter is a ProductDetailsAdapter. Both identify rows by comparing the
 * adapter's view type with layout resource ids. Section titles and disclaimers get a divider inset
 * by margin, and description and technical-sheet headers get one inset by horizontalMargin. All
 * resources are read once in the constructor, so the Context is only used there.
 */
package it.jalvatia.android.ui.viewer.productdetails.view.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.mainscreen.adapter.getNextItemViewType
import it.jalvatia.android.ui.viewer.productdetails.adapter.ProductDetailsAdapter
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

/**
 * Handles rendering of divider between [RecyclerView] items
 */
internal class ProductDetailsDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Inset in pixels at both ends of the lines drawn by drawFullWidthDivider.
     */
    private val horizontalMargin = context.resources
        .getDimensionPixelSize(R.dimen.product_details_horizontal_margin)
    /**
     * Serves two purposes: the end inset for drawInsetDivider and the bottom offset added after a
     * technical-data block.
     */
    private val margin = context.resources
        .getDimensionPixelSize(R.dimen.product_details_margin)
    /**
     * One Paint is shared by every divider, and its stroke width sets the line thickness.
     */
    private val dividerPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.divider_color)
            strokeWidth = context.resources.getDimension(R.dimen.product_details_divider_height)
        }

    private fun drawInsetDivider(
        canvas: Canvas,
        child: View,
        parent: RecyclerView,
    ) {
        // The line runs along the child's top edge from x = margin to x = parent.width - margin.
        // For example, margin 16 and width 1080 draws from 16 to 1064.
        canvas.drawLine(
            margin.toFloat(),
            child.top.toFloat(),
            parent.width.toFloat() - margin,
            child.top.toFloat(),
            dividerPaint
        )
    }

    private fun drawFullWidthDivider(
        canvas: Canvas,
        child: View,
        parent: RecyclerView,
    ) {
        // Same as drawInsetDivider but inset by horizontalMargin. For example, horizontalMargin 24
        // and width 1080 draws from 24 to 1056.
        canvas.drawLine(
            horizontalMargin.toFloat(),
            child.top.toFloat(),
            parent.width.toFloat() - horizontalMargin,
            child.top.toFloat(),
            dividerPaint
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Returning early leaves outRect untouched, so no spacing is added for other adapters or
        // for views without a position.
        val adapter = parent.adapter as? ProductDetailsAdapter ?: return

        val childPosition = parent.getChildPositionOrNull(view) ?: return
        val nextItemType = adapter.getNextItemViewType(childPosition)
        // Only the last row in a run of technical-data rows gets bottom spacing. For example, the
        // types [row, row, header] add margin below the second row only.
        if (adapter.getItemViewType(childPosition) == R.layout.item_product_detail_technical_data_sheet_row &&
            nextItemType.isNotTechnicalDataRow()
        ) {
            outRect.bottom = margin
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val adapter = parent.adapter as? ProductDetailsAdapter ?: return

        // Any exception thrown while walking the children is logged instead of crashing the draw
        // pass, but the dividers for the remaining children are skipped for that frame.
        try {
            // Only currently attached children are visited. Item decorations draw in onDraw before
            // the items, so the lines sit beneath the item content.
            parent.children.forEach { child ->

                val childPosition = parent.getChildPositionOrNull(child) ?: return@forEach

                // View types are layout ids, and any type not listed here gets no divider.
                when (adapter.getItemViewType(childPosition)) {
                    R.layout.item_product_detail_section_title,
                    R.layout.item_product_detail_disclaimer,
                    -> drawInsetDivider(canvas, child, parent)

                    R.layout.item_product_detail_description_header,
                    R.layout.item_product_detail_technical_data_sheet_header,
                    -> drawFullWidthDivider(canvas, child, parent)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun Int.isNotTechnicalDataRow() = this != R.layout.item_product_detail_technical_data_sheet_row
}
