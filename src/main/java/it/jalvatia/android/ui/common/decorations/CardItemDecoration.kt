/*
 * Gives card-like items of the listed view types their margins and paints a rounded background box
 * behind native ad items. getItemOffsets chooses the margin by adapter view type, while onDraw
 * picks items by view holder class, so the two match only if type 16 items are held by
 * NativeAdViewHolder. isInCarousel switches flyer and gib items to carousel margins. Exceptions
 * are logged and leave the item or frame undecorated.
 */
package it.jalvatia.android.ui.common.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased.NativeAdViewHolder
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

class CardItemDecoration @JvmOverloads constructor(
    context: Context,
    private val isInCarousel: Boolean = false
) : BaseGridDecoration(context.resources) {

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.neutral_medium_light_t1_a100)
    }
    private val nativeAdAdditionalMargin = resources.getDimensionPixelSize(R.dimen.native_ad_additional_margin)
    private val cornerRadius = resources.getDimension(R.dimen.grid_card_corner_radius)
    /**
     * Reused for every drawn box, so onDraw does not allocate a RectF for each child on each
     * frame.
     */
    private val cardRectF = RectF()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            val adapter = parent.adapter ?: return
            val pos = parent.getChildPositionOrNull(view) ?: return
            when (adapter.getItemViewType(pos)) {
                16 -> applyNativeAdMargins(outRect)
                33 -> applyGibMargins(outRect)
                18, 22, 24, 28, 35 -> applyCardMargins(outRect)
                // Types 13, 15 and 33 use carousel or gib margins only when isInCarousel is true;
                // otherwise they fall back to the plain card margins.
                13 -> applyCarouselFlyerMargins(outRect)
                15 -> applyGibMargins(outRect)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            parent.children.forEach {
                if (parent.getChildViewHolder(it) is NativeAdViewHolder) {
                    // onDraw runs before the children are drawn, so the box shows behind the ad
                    // content.
                    drawAdBox(it, canvas)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun drawAdBox(childView: View, canvas: Canvas) {
        calculateAdBoxCoordinates(cardRectF, childView)
        canvas.drawRoundRect(
            cardRectF,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
    }

    private fun applyCardMargins(outRect: Rect) {
        outRect.left =  cardMargin
        outRect.top = cardMargin
        outRect.right = cardMargin
        outRect.bottom = cardMargin
    }

    private fun applyCarouselFlyerMargins(outRect: Rect) {
        if (isInCarousel) {
            // Read again from resources on every call rather than cached.
            outRect.left =  resources.getDimension(R.dimen.carousel_flyer_card_margin).toInt()
            outRect.top = cardMargin
            outRect.right = resources.getDimension(R.dimen.carousel_flyer_card_margin).toInt()
            outRect.bottom = cardMargin
        } else {
            applyCardMargins(outRect)
        }
    }

    private fun applyGibMargins(outRect: Rect) {
        if (isInCarousel) {
            outRect.left =  resources.getDimensionPixelSize(R.dimen.flyer_gib_margin_horizontal)
            // In a carousel these items get no vertical spacing, only horizontal.
            outRect.top = 0
            outRect.right = resources.getDimensionPixelSize(R.dimen.flyer_gib_margin_horizontal)
            outRect.bottom = 0
        } else {
            applyCardMargins(outRect)
        }
    }

    private fun applyNativeAdMargins(outRect: Rect) {
        // With cardMargin at 8 px and an additional margin of 4 px, each side gets 12 px. The ad
        // box drawn in onDraw reaches 8 px past the view, leaving a 4 px gap beyond it.
        outRect.left = cardMargin + nativeAdAdditionalMargin
        outRect.top = cardMargin + nativeAdAdditionalMargin
        outRect.right = cardMargin + nativeAdAdditionalMargin
        outRect.bottom = cardMargin + nativeAdAdditionalMargin
    }

    private fun calculateAdBoxCoordinates(outRectF: RectF, childView: View) {
        // Grows the child's bounds by cardMargin on every side.
        outRectF.left = (childView.left - cardMargin).toFloat()
        outRectF.top = (childView.top - cardMargin).toFloat()
        outRectF.right = (childView.right + cardMargin).toFloat()
        outRectF.bottom = (childView.bottom + cardMargin).toFloat()
    }
}
