/*
 * Maps overlays, whose x, y, width and height are scaled by the drawn bitmap's size, onto screen
 * coordinates within bitmapRect, and hit-tests touches against them. When a margins rectangle is
 * given, the vertical scale is bitmap height divided by that rectangle's top plus bottom, and its
 * top adds an offset. getTappedOverlay runs getOverlayRect for each enrichment that passes the
 * filter and returns the one touched. The class holds no state.
 */
package it.jalvatia.android.utils

import android.graphics.RectF
import android.view.MotionEvent

import androidx.compose.runtime.internal.StabilityInferred

import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Enrichment

@StabilityInferred(parameters = 0)
class TagUtils {

    fun checkBitmapRect(rectF: RectF): Boolean {
        // Returns false only when top, left, width and height are all zero, as in a rect that was
        // never set.
        return rectF.top != 0f || rectF.width() != 0f || rectF.height() != 0f || rectF.left != 0f
    }

    fun getOverlayCenterX(bitmapRect: RectF, overlay: IOverlay, overlayWidth: Float): Float {
        val actualBitmapWidth = bitmapRect.width()
        // Returns the left edge that centres a view on the overlay. For example, left 100, bitmap
        // width 400, overlay x 0.25, overlay width 0.1 and view width 20 give 100 + 0.3·400 − 10 =
        // 210.
        return (bitmapRect.left + (overlay.x + overlay.width / 2) * actualBitmapWidth - overlayWidth / 2).toFloat()
    }

    fun getOverlayCenterY(
        bitmapRect: RectF,
        imageBoundsWithMargins: RectF,
        overlay: IOverlay,
        overlayHeight: Float
    ): Float {
        val verticalSpan = imageBoundsWithMargins.bottom + imageBoundsWithMargins.top
        val originalHeight = imageBoundsWithMargins.height()
        val commonY = imageBoundsWithMargins.top
        // Since bottom equals top plus height, the divisor is height plus twice the top. For
        // example, top 50 and bottom 650 give 700, and a bitmap height of 350 then gives scaleY
        // 0.5.
        val scaleY = bitmapRect.height() / verticalSpan
        // Returns the top edge that centres a view of overlayHeight on the overlay's vertical
        // centre.
        return (bitmapRect.top + commonY * scaleY + (overlay.y + overlay.height / 2) * (originalHeight * scaleY) - overlayHeight / 2).toFloat()
    }

    fun getOverlayRect(
        bitmapRect: RectF,
        originalRectWithMargins: RectF?,
        overlay: IOverlay
    ): RectF {
        // Without a margins rect there is no offset, the full bitmap height is used and the scale
        // is 1.
        var commonY = 0f
        var commonHeightAxis = bitmapRect.height()
        var scaleY = 1f
        originalRectWithMargins?.let {
            val verticalSpan = it.bottom + it.top
            commonHeightAxis = it.height()
            commonY = it.top
            scaleY = bitmapRect.height() / verticalSpan
        }
        val actualBitmapWidth = bitmapRect.width()
        val actualBitmapHeight = commonHeightAxis * scaleY
        val left = bitmapRect.left + (overlay.x + overlay.width / 2) * actualBitmapWidth
        // left and top here are the overlay's centre; the deltas below are half its size, so the
        // RectF is built around that centre.
        val top = bitmapRect.top + commonY * scaleY + (overlay.y + overlay.height / 2) * actualBitmapHeight

        val deltaWidth = actualBitmapWidth * overlay.width / 2
        val deltaHeight = actualBitmapHeight * overlay.height / 2
        return RectF(
            left - deltaWidth,
            top - deltaHeight,
            left + deltaWidth,
            top + deltaHeight
        )
    }

    fun getTappedOverlay(
        event: MotionEvent?,
        bitmapRect: RectF?,
        originalRectWithMargins: RectF?,
        overlays: List<Enrichment>?,
        typeFilter: List<Enrichment.EnrichmentType>
    ): IOverlay? {
        var lastOverlay: IOverlay? = null
        // Any null or empty input yields null without hit-testing.
        if (overlays.isNullOrEmpty() || originalRectWithMargins == null || event == null || bitmapRect == null) {
            return lastOverlay
        }

        // A later match overwrites an earlier one, so the last matching enrichment in list order
        // wins, unless a PIN_EXTERNAL_LINK or PIN_CROP match returns first.
        overlays.forEach { enrichment ->
            if (typeFilter.contains(enrichment.type) && getOverlayRect(
                    bitmapRect,
                    originalRectWithMargins,
                    enrichment
                ).contains(event.x, event.y)
            ) {
                // The enrichment is passed to getOverlayRect as an IOverlay, so Enrichment
                // implements that interface.
                lastOverlay = enrichment

                if (enrichment.type === Enrichment.EnrichmentType.PIN_EXTERNAL_LINK && typeFilter.contains(
                        Enrichment.EnrichmentType.PIN_EXTERNAL_LINK
                    )
                ) {
                    return lastOverlay
                } else if (enrichment.type === Enrichment.EnrichmentType.PIN_CROP && typeFilter.contains(
                        Enrichment.EnrichmentType.PIN_CROP
                    )
                ) {
                    return lastOverlay
                }
            }

        }
        return lastOverlay
    }
}
