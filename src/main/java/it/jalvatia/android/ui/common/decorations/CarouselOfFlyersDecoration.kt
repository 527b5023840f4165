/*
 * Lays out carousel rows of view types 19, 38, 23 and 37 edge to edge and draws a divider under
 * types 23 and 37. Offsets use the previous and next item view types from the adapter extensions.
 * Top space depends on the item above through calculateCarouselTopMargin, and bottom space on
 * whether the item below is a single card. Any exception while reading positions or types is
 * logged and leaves that item or frame undecorated.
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

class CarouselOfFlyersDecoration(context: Context) : BaseGridDecoration(context.resources) {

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
            val topAdjacentItemType = adapter.getPreviousItemViewType(pos)
            val bottomAdjacentItemType = adapter.getNextItemViewType(pos)
            when (adapter.getItemViewType(pos)) {
                19, 38 -> {
                    outRect.apply {
                        // Negative offsets equal to the parent's padding pull the row out into
                        // that padding. With 16 px of padding, the row starts 16 px further left.
                        left = -parent.paddingLeft
                        top = calculateCarouselTopMargin(pos, topAdjacentItemType)
                        right = -parent.paddingRight
                        bottom = getSpacingBelow(bottomAdjacentItemType)
                    }
                }
                // Top is not set for these types, so they keep whatever top offset outRect already
                // has.
                23, 37 -> {
                    outRect.apply {
                        left = -parent.paddingLeft
                        right = -parent.paddingRight
                        bottom = getSpacingBelow(bottomAdjacentItemType)
                    }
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
                when (adapter.getItemViewType(pos)) {
                    23, 37 -> drawDivider(it, canvas, parent)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun drawDivider(childView: View, c: Canvas, parent: RecyclerView) {
        // Unlike the divider in BoxCtaDecoration, this line sits right on the child's bottom edge,
        // inset by carouselFlyerEightMargin on both sides.
        val top = childView.bottom.toFloat()
        c.drawLine(
            0f + carouselFlyerEightMargin,
            top,
            (parent.width - carouselFlyerEightMargin),
            top,
            dividerPaint
        )
    }

    private fun getSpacingBelow(viewType: Int): Int {
        return when {
            // Only a following item of type 13 or 16 adds cardMargin below; any other type gives
            // 0.
            viewType.isSingleCardItem() -> cardMargin
            else -> 0
        }
    }
}
