/*
 * Spaces and separates runs of items of view types 25 and 40. An item of either type gets extra
 * space below only when the next item is not of those types, and a divider line is drawn under
 * them. Positions come from the RecyclerView and the neighbour's type from the adapter extension.
 * Any exception from those lookups is logged rather than thrown, leaving that item or frame
 * without its extra spacing or line.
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
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

class BoxCtaDecoration(context: Context) : BaseGridDecoration(context.resources) {

    private val ctaHeaderTopMargin = resources.getDimension(R.dimen.cta_box_header_top_margin).toInt()

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = resources.getDimension(R.dimen.divider_height)
    }
    private val carouselFlyerEightMargin = resources.getDimension(R.dimen.carousel_flyer_eight_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            val adapter = parent.adapter ?: return
            val pos = parent.getChildPositionOrNull(view) ?: return
            val nextItemViewType = adapter.getNextItemViewType(pos)
            val currentItemViewType = adapter.getItemViewType(pos)
            // True when the following item is also a 25 or 40, so only the last item of a run is
            // pushed apart from what follows.
            val isAdjacentItem = isBoxCtaType(nextItemViewType)

            when (currentItemViewType)  {
                25, 40 -> {
                    if (!isAdjacentItem) applyHeaderOffset(outRect)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        try {
            parent.children.forEach {
                val pos = parent.getChildPositionOrNull(it) ?: return@forEach
                val nextItemViewType = adapter.getNextItemViewType(pos)
                when(adapter.getItemViewType(pos)) {
                    // Type 25 always gets a divider, while type 40 gets one only when the next
                    // item is not 25 or 40.
                    25 -> drawDivider(canvas, it, parent)
                    40 -> {
                        if (!isBoxCtaType(nextItemViewType)) {
                            drawDivider(canvas, it, parent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun drawDivider(c: Canvas, childView: View, parent: RecyclerView) {
        // The line sits cardMargin below the child and is inset by carouselFlyerEightMargin from
        // both edges of the parent.
        val top = childView.bottom.toFloat() + cardMargin
        c.drawLine(
            0f + carouselFlyerEightMargin,
            top,
            (parent.width - carouselFlyerEightMargin),
            top,
            dividerPaint
        )
    }

    private fun isBoxCtaType(nextItemViewType: Int): Boolean {
        return nextItemViewType == 25 || nextItemViewType == 40
    }

    private fun applyHeaderOffset(outRect: Rect) {
        // Only the bottom edge is set; the other sides keep whatever outRect already holds.
        outRect.bottom = ctaHeaderTopMargin
    }
}
