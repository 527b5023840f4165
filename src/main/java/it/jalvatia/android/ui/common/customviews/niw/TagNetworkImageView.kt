/*
 * Loads a tag image from a URL with Glide and shows it as an overlay placed over a larger image,
 * positioned and sized through TagUtils. Callers set the overlay with setIOverlay and the URL with
 * setImageUrl, then feed the current scale and rects through refresh. onLayout also calls
 * loadImageIfNecessary on every layout pass. Until a bitmap arrives, refresh goes through
 * loadImageIfNecessary, which repositions the view and starts a Glide load; afterwards refresh
 * only repositions and rescales.
 */
package it.jalvatia.android.ui.common.customviews.niw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.utils.isValidForGlide
import it.jalvatia.android.utils.TagUtils

class TagNetworkImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    private var url: String? = null
    private var overlay: IOverlay? = null

    private var imageLoaded: Boolean = false
    private var initialPositioned: Boolean = false

    private var overlayRect: RectF? = null
    private var bitmapRect: RectF? = null
    private var originalImageRect: RectF? = null
    private var scale: Float = 1f

    private var shouldBlink: Boolean = false

    private var tagUtils = TagUtils()


    private var lastScale: Float = 1f

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = GONE
    }

    private fun updateLayout(){
        val bitmapRect = bitmapRect ?: return
        val originalRect = originalImageRect ?: return
        // All three inputs are needed, and setIOverlay alone does not trigger layout, so the
        // overlay must be set before refresh or the next layout pass for anything to be
        // positioned.
        val overlay = overlay ?: return

        if (!tagUtils.checkBitmapRect(bitmapRect)) return

        if (!initialPositioned) {
            //prima volta che faccio il layout dopo aver caricato l'immagine -> inizializzo la dimensione dell'overlayview
            initialPositioned = true
            // The rect is kept at the size TagUtils gives at the current scale, and later sizes
            // are that rect times the new scale: a 40-wide rect becomes 80 at scale 2.
            overlayRect = tagUtils.getOverlayRect(bitmapRect, originalRect, overlay)
            val params = layoutParams
            params.width = overlayRect!!.width().toInt()
            params.height = overlayRect!!.height().toInt()
            x = tagUtils.getOverlayCenterX(bitmapRect, overlay, params.width.toFloat())
            y = tagUtils.getOverlayCenterY(bitmapRect, originalRect, overlay, params.height.toFloat())
            // Reassigning layoutParams through setLayoutParams also asks for a new layout.
            layoutParams = params
            requestLayout()
        } else {
            x = tagUtils.getOverlayCenterX(bitmapRect, overlay, layoutParams.width.toFloat())
            y = tagUtils.getOverlayCenterY(bitmapRect, originalRect, overlay, layoutParams.height.toFloat())
            if (scale == lastScale){
                return
            } else {
                val params = layoutParams
                // A missing overlayRect gives a 0x0 size instead of a crash.
                params.width = ((overlayRect?.width() ?: 0f) * scale).toInt()
                params.height = ((overlayRect?.height() ?: 0f) * scale).toInt()
                lastScale = scale
                requestLayout()
            }
        }
    }

    private fun loadImageIfNecessary(){
        updateLayout()

        val width: Int = width
        val height: Int = height
        // This is true while the params are still the initial WRAP_CONTENT pair; after the first
        // sizing they hold the computed sizes and this becomes false.
        val isFullWrapContent = (layoutParams != null) && (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)

        // Skips loading for a view with no size yet, unless it is still waiting for its first
        // sizing.
        if (width == 0 && height == 0 && !isFullWrapContent) return

        // A null or empty URL clears any previous bitmap instead of loading.
        if (url.isNullOrEmpty()){
            setImageBitmap(null)
            return
        }

        if (!context.isValidForGlide()) return

        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object: CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // imageLoaded is set here rather than when the load starts, so refresh keeps going
                // through loadImageIfNecessary and starting loads until a bitmap has arrived.
                imageLoaded = true
                setImageBitmap(resource)
                updateLayout()
                // INVISIBLE keeps the tag's space in the layout while hidden, unlike the initial
                // GONE. The blink flag is read only here, so changing it later does not change
                // visibility in this class.
                visibility = if (isTagShouldBlink()) INVISIBLE else VISIBLE
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // imageLoaded stays false after a failure, so the next refresh or layout pass
                // tries the load again.
                setImageBitmap(null)
            }
        })
    }

    fun clear() {
        setImageBitmap(null)
        setImageDrawable(null)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        loadImageIfNecessary()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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

    fun setImageUrl(url: String?) {
        this.url = url
        loadImageIfNecessary()
    }

    fun isTagShouldBlink(): Boolean {
        return shouldBlink
    }

    fun setIOverlay(mOverlay: IOverlay?) {
        this.overlay = mOverlay
    }

    fun setTagShouldBlink(shouldBlink: Boolean) {
        this.shouldBlink = shouldBlink
    }

}
