/*
 * Sets the spacing and divider lines of the search list rows by looking up each row's adapter view
 * type, which is compared against layout resource ids. getItemOffsets gives top and bottom insets
 * to empty-state, header and gib rows. A gib row's inset depends on the type of the row just
 * before it. onDrawOver draws a line under brand, retailer, product and header rows. The four
 * margins and the divider paint are read from resources once, at construction, and shared by every
 * layout and draw pass.
 */
package it.jalvatia.android.ui.search.itemdecoration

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

class SearchItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.search_margin_8)
    private val smallMargin = context.resources.getDimensionPixelSize(R.dimen.search_margin_4)
    private val mediumMargin = context.resources.getDimensionPixelSize(R.dimen.search_margin_16)
    private val largeMargin = context.resources.getDimensionPixelSize(R.dimen.search_margin_20)

    /**
     * One paint is shared by all dividers, and its stroke width is the divider height dimension.
     * That height is read as a float, so fractional pixel heights are kept.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = context.resources.getDimension(R.dimen.search_divider_height)
    }

    private fun drawDivider(
        canvas: Canvas,
        child: View,
        parent: RecyclerView,
    ) {
        // The line starts mediumMargin from the left edge and runs to the full parent width at the
        // child's bottom, so each divider is indented on the left only.
        canvas.drawLine(
            mediumMargin.toFloat(),
            child.bottom.toFloat(),
            parent.width.toFloat(),
            child.bottom.toFloat(),
            dividerPaint,
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call zeroes outRect, so any view type not handled below gets no offset. It also
        // means outRect.width() is 0 in the empty-state branch.
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        // Rows with no adapter or no resolved position keep the zero offset.
        val position = parent.getChildPositionOrNull(view) ?: return

        if (position < 0) return

        // Branches match layout resource ids, so this only works while the adapter returns layout
        // ids as its view types.
        when (adapter.getItemViewType(position)) {

            R.layout.item_search_init_empty_state -> {
                if (isSoleItem(position, adapter)) {
                    // Example: in a 1080 px wide list with a zero-width outRect, a lone
                    // empty-state row gets a top offset of 540 px.
                    outRect.top = (parent.width - outRect.width()) / 2
                }
            }

            R.layout.item_search_init_header -> {
                // The header at position 0 gets defaultMargin on top, and every later header gets
                // mediumMargin.
                outRect.top = if (position == 0) defaultMargin else mediumMargin
                outRect.bottom = defaultMargin
            }

            R.layout.item_search_gib -> {
                // A gib row at position 0 gets smallMargin. Otherwise it gets largeMargin only
                // after a shared category, empty state or sponsored carousel row, and no top
                // offset in any other case.
                if (isFirstItem(position)) {
                    outRect.top = smallMargin
                } else if (isAfterSharedCategory(position, adapter) ||
                    isAfterEmptyState(position, adapter) ||
                    isAfterSponsoredCarousel(position, adapter)
                ) {
                    outRect.top = largeMargin
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter ?: return
        // Any exception from walking the children or reading view types is logged, and the
        // remaining dividers for this frame are skipped.
        try {
            // Only currently attached children are visited, each classified by its own adapter
            // position.
            parent.children.forEach { child ->

                parent.getChildPositionOrNull(child)?.let { position ->
                    when (adapter.getItemViewType(position)) {
                        R.layout.item_search_brand,
                        R.layout.item_search_retailer,
                        R.layout.item_search_product,
                        R.layout.item_search_init_header,
                        -> {
                            drawDivider(canvas, child, parent)
                        }

                        else -> {
                            // no divider
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun isFirstItem(position: Int) = position == 0

    /**
     * Each isAfter check reads the type at position - 1 and first requires position > 0, so
     * getItemViewType is never asked for -1.
     */
    private fun isAfterEmptyState(position: Int, adapter: RecyclerView.Adapter<*>) =
        position > 0 && adapter.getItemViewType(position - 1) == R.layout.item_search_init_empty_state

    private fun isAfterSponsoredCarousel(position: Int, adapter: RecyclerView.Adapter<*>) =
        position > 0 && adapter.getItemViewType(position - 1) == R.layout.item_carousel_of_sponsored_products

    private fun isAfterSharedCategory(
        position: Int,
        adapter: RecyclerView.Adapter<*>,
    ) = position > 0 && adapter.getItemViewType(position - 1) == R.layout.item_search_shared_category

    /**
     * True only when this row is at position 0 and the adapter holds exactly one item.
     */
    private fun isSoleItem(position: Int, adapter: RecyclerView.Adapter<*>) =
        position == 0 && adapter.itemCount == 1
}
