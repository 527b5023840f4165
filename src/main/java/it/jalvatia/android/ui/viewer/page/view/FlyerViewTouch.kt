package it.jalvatia.android.ui.viewer.page.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.bumptech.glide.load.resource.gif.GifDrawable
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Enrichment
import it.jalvatia.android.ui.common.customviews.niw.MarkerImageView
import it.jalvatia.android.ui.common.customviews.niw.TagNetworkImageView
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.overlayaction.OnOverlayAction
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewaction.OnViewAction
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewboundsaction.ViewerBoundsAction
import it.jalvatia.android.utils.TagUtils
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import kotlin.math.min

/**
 * The zoomable image of a flyer page. The page bitmap is shown with a vertical margin that fits it
 * to the view's proportions; the tags and saved-product markers drawn over it follow every zoom
 * and pan, and taps on the page's enrichments go to the overlay listener.
 */
class FlyerViewTouch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageViewTouch(context, attrs) {

    interface OnScaleChangeListener {
        fun onScaleChanged(scale: Float)
    }

    /** The URL of the image shown (standard or zoom). */
    var imageURL: String? = null
        private set

    /**
     * The part of the page in view, as fractions of the page image (0..1); null before an image is
     * shown.
     */
    val currentImageShape: RectF?
        get() {
            val bitmapRect = bitmapRect ?: return null
            if (bitmapRect.width() <= 0f || bitmapRect.height() <= 0f) return null
            val bounds = imageBoundsWithMargin
            val pageRect = if (bounds == null || bounds.width() <= 0f || bounds.height() <= 0f) {
                bitmapRect
            } else {
                val unit = bitmapRect.width() / bounds.width()
                RectF(
                    bitmapRect.left + bounds.left * unit,
                    bitmapRect.top + bounds.top * unit,
                    bitmapRect.left + bounds.right * unit,
                    bitmapRect.top + bounds.bottom * unit,
                )
            }
            return RectF(
                ((0f - pageRect.left) / pageRect.width()).coerceIn(0f, 1f),
                ((0f - pageRect.top) / pageRect.height()).coerceIn(0f, 1f),
                ((width - pageRect.left) / pageRect.width()).coerceIn(0f, 1f),
                ((height - pageRect.top) / pageRect.height()).coerceIn(0f, 1f),
            )
        }

    private val tagUtils = TagUtils()
    private var scaleChangeListener: OnScaleChangeListener? = null
    private var overlayActionListener: OnOverlayAction? = null
    private var viewerBoundsListener: ViewerBoundsAction? = null
    private var viewActionListener: OnViewAction? = null
    private var imageBoundsWithMargin: RectF? = null
    private var enrichments: List<Enrichment> = emptyList()
    private val tagViews = mutableListOf<TagNetworkImageView>()
    private val markerViews = mutableListOf<MarkerImageView>()
    private var pendingZoom: IOverlay? = null
    private var lastScale = 1f

    fun setImageUrl(url: String) {
        imageURL = url
    }

    fun setOnScaleChangeListener(listener: OnScaleChangeListener?) {
        scaleChangeListener = listener
    }

    fun setOnOverlayActionListener(listener: OnOverlayAction?) {
        overlayActionListener = listener
    }

    fun setViewerBoundsListener(listener: ViewerBoundsAction?) {
        viewerBoundsListener = listener
    }

    fun setOnViewActionListener(listener: OnViewAction?) {
        viewActionListener = listener
    }

    /** The area to zoom to once the page image is shown; null for none. */
    fun setZoomableArea(zoomableArea: IOverlay?) {
        pendingZoom = zoomableArea
    }

    /** Zooms to the overlay now, or once the image is shown; null does nothing. */
    fun setZoomOnProduct(overlay: IOverlay?) {
        overlay ?: return
        pendingZoom = overlay
        applyPendingZoom()
    }

    fun showImage(bitmap: Bitmap) {
        setImageBitmapWithAdditionalMargin(bitmap)
    }

    /**
     * Shows the bitmap inset top and bottom so it has the view's proportions; the current zoom is
     * kept, so a zoom image replaces the standard one in place.
     */
    fun setImageBitmapWithAdditionalMargin(bitmap: Bitmap) {
        val viewPort = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val bounds = calculateAdditionalImageMarginRect(bitmap.width.toFloat(), bitmap.height.toFloat(), viewPort)
        imageBoundsWithMargin = bounds
        setImageDrawable(createDrawableWithMargin(bitmap, bounds.top.toInt()), displayMatrix, ImageViewTouchBase.ZOOM_INVALID, ImageViewTouchBase.ZOOM_INVALID)
        post { applyPendingZoom() }
    }

    /** A GIF page is drawn as it is, without margin. */
    fun onGifImageReady(resource: GifDrawable) {
        imageBoundsWithMargin = RectF(0f, 0f, resource.intrinsicWidth.toFloat(), resource.intrinsicHeight.toFloat())
        resource.start()
        post { applyPendingZoom() }
    }

    /** One tag for each enrichment that is not a plain area; they are laid out over the image. */
    fun injectTagImageViews(container: ViewGroup, listOfEnrichments: List<Enrichment>) {
        enrichments = listOfEnrichments
        clearTagImageViews(container)
        listOfEnrichments.filterNot { it.isAreaType }.forEach { enrichment ->
            val tag = TagNetworkImageView(context).apply {
                setIOverlay(enrichment)
                setTagShouldBlink(true)
            }
            tagViews.add(tag)
            container.addView(tag)
        }
        refreshOverlayViews()
    }

    /** One marker for each enrichment whose product is saved; replaces the previous markers. */
    fun injectMarkerImageViews(container: ViewGroup, listOfEnrichments: List<Enrichment>) {
        clearMarkerImageViews(container)
        listOfEnrichments.forEach { enrichment ->
            val marker = MarkerImageView(enrichment, context)
            markerViews.add(marker)
            container.addView(marker)
        }
        refreshOverlayViews()
    }

    fun clearTagImageViews(container: ViewGroup) {
        tagViews.forEach {
            it.clear()
            container.removeView(it)
        }
        tagViews.clear()
    }

    fun clearMarkerImageViews(container: ViewGroup) {
        markerViews.forEach {
            it.clear()
            container.removeView(it)
        }
        markerViews.clear()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            viewActionListener?.interactsWithView()
        }
        return super.onTouchEvent(event)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val overlay = getTappedOverlay(e)
        overlay?.let { overlayActionListener?.onOverlayClick(it) }
        viewActionListener?.onSingleTap(overlay)
        return super.onSingleTapConfirmed(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // A positive distanceX moves towards the next page.
        val direction = if (distanceX > 0) -1 else 1
        if (scale > 1f && !canScroll(direction)) {
            viewerBoundsListener?.onViewerBoundsReached(distanceX > 0)
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onImageMatrixChanged() {
        super.onImageMatrixChanged()
        refreshOverlayViews()
        val currentScale = scale
        if (!currentScale.isComparableTo(lastScale)) {
            lastScale = currentScale
            scaleChangeListener?.onScaleChanged(currentScale)
        }
    }

    private fun refreshOverlayViews() {
        val bitmapRect = bitmapRect
        val currentScale = scale
        tagViews.forEach { it.refresh(currentScale, bitmapRect, imageBoundsWithMargin) }
        markerViews.forEach { it.refresh(currentScale, bitmapRect, imageBoundsWithMargin) }
    }

    private fun getTappedOverlay(e: MotionEvent): IOverlay? {
        val bitmapRect = bitmapRect ?: return null
        if (!checkTapEventInsideImage(e, bitmapRect, scale, imageBoundsWithMargin)) return null
        return tagUtils.getTappedOverlay(e, bitmapRect, imageBoundsWithMargin, enrichments, Enrichment.EnrichmentType.entries)
    }

    /**
     * Zooms so the pending overlay fills the view, centred. Waits while no image is laid out.
     */
    private fun applyPendingZoom() {
        val overlay = pendingZoom ?: return
        val bitmapRect = bitmapRect ?: return
        if (!tagUtils.checkBitmapRect(bitmapRect) || width == 0 || height == 0) return
        pendingZoom = null
        val target = tagUtils.getOverlayRect(bitmapRect, imageBoundsWithMargin, overlay)
        if (target.width() <= 0f || target.height() <= 0f) return
        val targetScale = (scale * min(width / target.width(), height / target.height())).coerceIn(minScale, maxScale)
        zoomTo(targetScale, target.centerX(), target.centerY(), ZOOM_DURATION)
        scrollBy(width / 2f - target.centerX(), height / 2f - target.centerY(), ZOOM_DURATION)
    }

    private companion object {
        const val ZOOM_DURATION = 300L
    }
}
