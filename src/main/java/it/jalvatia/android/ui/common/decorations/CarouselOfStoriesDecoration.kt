/*
 * Stretches carousel rows of view types 26 and 45 across the whole width of the RecyclerView and
 * draws a divider line below each one. getItemOffsets cancels the parent's horizontal padding and
 * gets the vertical spacing from base class helpers, using the view types of the neighbouring
 * items. onDraw then walks the attached children and draws the line with the paint built at
 * construction. Both callbacks log and swallow exceptions thrown inside their try blocks.
 */
package it.jalvatia.android.ui.common.decorations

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
import it.jalvatia.android.ui.mainscreen.adapter.getPreviousItemViewType
import it.jalvatia.android.utils.ext.getChildPositionOrNull

import timber.log.Timber

/**
 * ItemDecoration used to display the carousel of stories items.
 * In order to draw a Divider after the carousel item,
 * pre-calculate margins using getItemOffsets() and then draw the Divider using onDraw()
 */
internal class CarouselOfStoriesDecoration(context: Context) : BaseGridDecoration(context.resources) {

    /**
     * Vertical gap between a carousel child's bottom edge and its divider line.
     */
    private val carouselFlyerMargin = resources.getDimension(R.dimen.carousel_flyer_eight_margin)
    /**
     * The stroke width sets the line's thickness, so the divider is as thick as the divider_height
     * dimension.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = resources.getDimension(R.dimen.divider_height)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            val adapter = parent.adapter ?: return
            val viewPosition = parent.getChildPositionOrNull(view) ?: return

            // The neighbour view types are looked up for every resolved position, even when the
            // item is not a carousel and they go unused.
            val previousItemViewType = adapter.getPreviousItemViewType(viewPosition)
            val nextItemViewType = adapter.getNextItemViewType(viewPosition)

            val viewType = adapter.getItemViewType(viewPosition)
            when (viewType) {
                26, 45 -> {
                    // Negative offsets equal to the parent padding let the item reach both edges;
                    // for example, paddingLeft 16 gives left -16.
                    outRect.left = -parent.paddingLeft
                    outRect.right = -parent.paddingRight
                    outRect.bottom = calculateCarouselBottomMargin(nextItemViewType)
                    // The top margin depends on both the position and the previous item's view
                    // type.
                    outRect.top = calculateCarouselTopMargin(viewPosition, previousItemViewType)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Only attached children are visited, so dividers are drawn just for carousels currently on
     * screen, beneath the item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        try {
            for (viewChild in parent.children) {
                val viewPosition = parent.getChildPositionOrNull(viewChild) ?: continue
                val viewType = adapter.getItemViewType(viewPosition)

                when (viewType) {
                    26, 45 -> {
                        // The last adapter item gets no divider; with itemCount 10, position 9 is
                        // skipped.
                        if (viewPosition < adapter.itemCount - 1) {
                            drawDivider(canvas, viewChild, parent)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun drawDivider(canvas: Canvas, viewChild: View, parent: RecyclerView) {
        val xPosition = 0f
        // For example, a child bottom of 400 and a margin of 8 put the line at y 408, running the
        // full parent width from x 0.
        val yPosition = viewChild.bottom.toFloat() + carouselFlyerMargin

        // draw a line from 0 at start to parent.width at end
        canvas.drawLine(
            xPosition,
            yPosition,
            parent.width.toFloat(),
            yPosition,
            dividerPaint
        )
    }

}
