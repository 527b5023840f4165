/*
 * Lays out cards of view type 43 edge to edge with no vertical spacing and draws an inset divider
 * under each one except the last adapter item. The top padding is cleared on the DCRecyclerView
 * passed to the constructor, not on the parent handed to the callbacks, and this happens inside
 * the draw pass whenever the child at position 0 is attached. As in the other decorations,
 * exceptions inside the try blocks are only logged.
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
import it.jalvatia.android.ui.common.layouts.DCRecyclerView
import it.jalvatia.android.utils.ext.getChildPositionOrNull

import timber.log.Timber

/**
 * ItemDecoration used in the DOMINATION_CAROUSEL_ADDON cards.
 * It removes the parent's horizontal padding for these items, draws a Divider
 * after each of them in onDraw() and clears the top padding of the list.
 */
internal class DominationCarouselAddonDecoration(
    context: Context,
    private val recyclerView: DCRecyclerView
) : BaseGridDecoration(context.resources) {

    /**
     * Here the margin insets the divider horizontally at both ends; it is not a vertical offset.
     */
    private val carouselFlyerMargin = resources.getDimension(R.dimen.carousel_flyer_eight_margin)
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

            val viewType = adapter.getItemViewType(viewPosition)
            when (viewType) {
                43 -> {
                    // Negative padding offsets make the card span the parent's full width.
                    outRect.left = -parent.paddingLeft
                    outRect.right = -parent.paddingRight
                    // Zero vertical offsets let consecutive cards touch, so the divider drawn at
                    // the child's bottom edge is what separates them.
                    outRect.bottom = 0
                    outRect.top = 0
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        try {
            for (viewChild in parent.children) {
                val viewPosition = parent.getChildPositionOrNull(viewChild) ?: continue
                val viewType = adapter.getItemViewType(viewPosition)

                when (viewType) {
                    43 -> {
                        // The divider is skipped when the card is the adapter's last item, so
                        // nothing is drawn below the end of the list.
                        if (viewPosition < adapter.itemCount - 1) {
                            drawDivider(canvas, viewChild, parent)
                        }
                    }
                }

                // This check runs on every draw while position 0 is attached, and each time it
                // keeps the left, right and bottom padding as they are.
                when (viewPosition) {
                    0 -> recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        0,
                        recyclerView.paddingRight,
                        recyclerView.paddingBottom
                    )
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun drawDivider(canvas: Canvas, viewChild: View, parent: RecyclerView) {
        // With a parent width of 1080 and a margin of 8, the line runs from x 8 to x 1072 along
        // the child's bottom edge.
        val xPosition = 0f + carouselFlyerMargin
        val yPosition = viewChild.bottom.toFloat()

        // draw a line inset by the margin at both start and end
        canvas.drawLine(
            xPosition,
            yPosition,
            parent.width.toFloat() - carouselFlyerMargin,
            yPosition,
            dividerPaint
        )
    }

}
