/*
 * Acts on children whose adapter view type is the carousel type. getItemOffsets pulls each such
 * item out to both edges with negative side offsets and takes its top gap from
 * calculateCarouselTopMargin, given the previous item's type. onDraw draws a horizontal line at
 * each such child's bottom, inset by the margin on both sides. Both passes skip children without a
 * position, and any exception is logged and not rethrown.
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
import it.jalvatia.android.ui.mainscreen.adapter.getPreviousItemViewType
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

/**
 * ItemDecoration of the product carousels (type 20): they run past the list's side padding to
 * both edges, are spaced from the item above like the flyer carousels, and have a divider drawn
 * on their bottom edge.
 */
class CarouselOfProductsDecoration(context: Context) : BaseGridDecoration(context.resources) {

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        strokeWidth = resources.getDimension(R.dimen.divider_height)
    }
    private val carouselFlyerEightMargin = resources.getDimension(R.dimen.carousel_flyer_eight_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        try {
            val adapter = parent.adapter ?: return
            val pos = parent.getChildPositionOrNull(view) ?: return
            if (adapter.getItemViewType(pos) == CAROUSEL_OF_PRODUCTS) {
                outRect.apply {
                    // With 16 px of list padding on each side, left = -16 and right = -16 widen
                    // the item by 32 px, so it reaches both edges.
                    left = -parent.paddingLeft
                    top = calculateCarouselTopMargin(pos, adapter.getPreviousItemViewType(pos))
                    right = -parent.paddingRight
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
                if (adapter.getItemViewType(pos) == CAROUSEL_OF_PRODUCTS) {
                    val top = it.bottom.toFloat()
                    // The line runs from carouselFlyerEightMargin to the width minus that margin:
                    // on a 1080 px list with a 24 px margin, it goes from x 24 to x 1056 at the
                    // child's bottom.
                    canvas.drawLine(carouselFlyerEightMargin, top, parent.width - carouselFlyerEightMargin, top, dividerPaint)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private companion object {
        const val CAROUSEL_OF_PRODUCTS = 20
    }
}
