/*
 * Shows a fixed marker drawable over an image, sized and placed by TagUtils from the on-screen
 * bitmap rect, the original image rect and the overlay. The view starts GONE with WRAP_CONTENT
 * params, and refresh stores the current scale and rects. The first updateLayout call, from
 * refresh or onLayout, fixes the marker's base size; later calls only move it and rescale it when
 * the scale changes. onMeasure reports the layout-param size, so the view measures 0x0 until that
 * first sizing gives real dimensions.
 */
package it.jalvatia.android.ui.common.customviews.niw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import it.jalvatia.android.R
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.utils.TagUtils

@SuppressLint("ViewConstructor")
class MarkerImageView @JvmOverloads constructor(private val overlay: IOverlay, context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    private var imageLoaded: Boolean = false
    private var initialPositioned: Boolean = false

    private var overlayRect: RectF? = null
    private var bitmapRect: RectF? = null
    private var originalImageRect: RectF? = null
    private var scale: Float = 1f

    private var tagUtils = TagUtils()

    /**
     * Starts at 1f, so if the first sizing happens at scale 2, the next update still sees a change
     * and resizes to the stored base times 2, which is the same size.
     */
    private var lastScale: Float = 1f


    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.asset_savedoffer))
        visibility = GONE

    }


    private fun setOverlayRect(rect: RectF){
        // Stores the rect divided by the current scale, giving a scale-independent base: a width
        // of 60 at scale 2 is kept as 30, so a later scale of 3 yields 90.
        this.overlayRect = RectF(rect.left/scale, rect.top/scale, rect.right/scale, rect.bottom/scale)
    }


    private fun layoutOverlay(backgroundRect: RectF, originalImageRect: RectF){
        val overlayRect = tagUtils.getOverlayRect(backgroundRect, originalImageRect, overlay)
        setOverlayRect(overlayRect)
        val layoutParams = layoutParams
        layoutParams.width = overlayRect.width().toInt()
        layoutParams.height = overlayRect.height().toInt()
        x = tagUtils.getOverlayCenterX(backgroundRect, overlay, layoutParams.width.toFloat())
        y = tagUtils.getOverlayCenterY(backgroundRect, originalImageRect, overlay ,layoutParams.height.toFloat())
        requestLayout()
    }

    private fun updateLayout(){
        val backgroundRect = bitmapRect ?: return
        val originalImageRect = originalImageRect ?: return

        if (!tagUtils.checkBitmapRect(backgroundRect)) return

        if (!initialPositioned) {
            //prima volta che faccio il layout dopo aver caricato l'immagine -> inizializzo la dimensione dell'overlayview
            initialPositioned = true
            layoutOverlay(backgroundRect, originalImageRect)
        } else {
            x = tagUtils.getOverlayCenterX(backgroundRect, overlay, layoutParams.width.toFloat())
            y = tagUtils.getOverlayCenterY(backgroundRect, originalImageRect,overlay, layoutParams.height.toFloat())
            // Every layout pass reaches here through onLayout, and skipping the resize when the
            // scale is unchanged keeps requestLayout from triggering yet another pass.
            if (scale == lastScale){
                return
            } else {
                val rect = overlayRect ?: return
                layoutParams.width = (rect.width() * scale).toInt()
                layoutParams.height = (rect.height() * scale).toInt()
                lastScale = scale
                requestLayout()
            }
        }
    }

    fun clear() {
        setImageBitmap(null)
        setImageDrawable(null)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }


    fun loadImageIfNecessary() {
        updateLayout()
        // Marks the view loaded and visible even when updateLayout returned early for a missing or
        // rejected rect; later refresh calls then go straight to updateLayout.
        imageLoaded = true
        visibility = VISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        loadImageIfNecessary()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so coerceAtLeast turns them into 0
        // instead of a negative measured size.
        layoutParams?.let { setMeasuredDimension(it.width.coerceAtLeast(0), it.height.coerceAtLeast(0)) }
            ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun refresh(scale: Float, bitmapRect: RectF?, originalImageRectWithMargins: RectF?) {
        this.scale = scale
        this.bitmapRect = bitmapRect
        originalImageRect = originalImageRectWithMargins
        if (imageLoaded) {
            updateLayout()
        } else {
            loadImageIfNecessary()
        }
    }
}
