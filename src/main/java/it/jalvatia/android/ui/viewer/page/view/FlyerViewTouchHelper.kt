/*
 * Geometry helpers for a zoomable flyer image. They pad an image vertically to the viewport's
 * aspect ratio, hit-test taps against the drawn image minus that padding, and build or animate the
 * best-fit matrix.
 */
package it.jalvatia.android.ui.viewer.page.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.MotionEvent
import androidx.annotation.IntRange
import androidx.core.math.MathUtils
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable
import kotlin.math.abs

/**
 * Only images relatively wider than the viewport get padding. For example, a 100x50 image in a
 * 200x400 viewport gives finalH 200 and marginHeight 75, and the top offset truncates to 37,
 * giving the rect 0,37,100,87. Any other image gets a top of 0.
 */
fun calculateAdditionalImageMarginRect(imageWidth: Float, imageHeight: Float, viewPort: RectF): RectF {
    val viewportWidth = viewPort.width()
    val viewportHeight = viewPort.height()

    var marginHeight = 0f
    if (imageHeight / imageWidth < viewportHeight / viewportWidth) {
        val finalH = viewportHeight * imageWidth / viewportWidth
        marginHeight = (finalH - imageHeight) * 0.5f
    }

    val extraVerticalSpace = (marginHeight / 2f).toInt().toFloat()
    return RectF(0f, extraVerticalSpace, imageWidth, imageHeight + extraVerticalSpace)
}

/**
 * All bounds are strict. The rect's top offset, scaled by currentScale, is removed from both the
 * top and the bottom edge; a null rect means no margin.
 */
fun checkTapEventInsideImage(e: MotionEvent, bitmapRect: RectF, currentScale: Float, imageBoundsWithMargin: RectF?): Boolean {
    val margin = imageBoundsWithMargin?.top?.times(currentScale) ?: 0f
    val touchX = e.x
    val touchY = e.y
    return touchX > bitmapRect.left && touchX < bitmapRect.right
            && touchY > bitmapRect.top + margin && touchY < bitmapRect.top + bitmapRect.height() - margin
}

fun createDrawableWithMargin(bitmapOriginal: Bitmap, halfMargin: Int): Drawable {
    val bitmapDrawable = FastBitmapDrawable(bitmapOriginal)
    return InsetDrawable(bitmapDrawable, 0, halfMargin, 0, halfMargin)
}

/**
 * Moves the centered target rect to the origin, scales it about its own center, then moves it
 * back, so the net effect is a scale about the viewport center. The matrix is changed in place.
 */
fun rescaleBestFitMatrix(bestFitMatrix: Matrix, viewPort: RectF, overlayBestScaleRect: RectF, rescaleFactor: Float) {
    val viewportWidth = viewPort.width()
    val viewportHeight = viewPort.height()

    val targetWidth = overlayBestScaleRect.width()
    val targetHeight = overlayBestScaleRect.height()

    val targetTranslateX = (viewportWidth - targetWidth) / 2
    val targetTranslateY = (viewportHeight - targetHeight) / 2


    bestFitMatrix.postTranslate(-targetTranslateX, -targetTranslateY)

    bestFitMatrix.postScale(
        rescaleFactor, rescaleFactor,
        targetWidth / 2,
        targetHeight / 2
    )
    bestFitMatrix.postTranslate(targetTranslateX, targetTranslateY)
}

fun updateBestFitMatrix(
    progressMatrix: Matrix,
    progress: Float,
    startScale: Float,
    startTranslate: PointF,
    targetScale: Float,
    targetTranslate: PointF
) {
    // Progress 0 gives the start values and progress 1 gives the targets; for example, progress
    // 0.5 from scale 1 to 3 gives 2. setScale below discards whatever the matrix held before.
    val scale = lerp(progress, startScale, targetScale)
    val tx = lerp(progress, startTranslate.x, targetTranslate.x)
    val ty = lerp(progress, startTranslate.y, targetTranslate.y)
    progressMatrix.setScale(scale, scale)
    progressMatrix.postTranslate(tx, ty)
}

private fun lerp(progress: Float, fromValue: Float, toValue: Float) = fromValue + progress * (toValue - fromValue)

@IntRange(from = 0, to = 100)
internal fun convertScaleToPercent(currentZoom: Float, minZoom: Float, maxZoom: Float): Int {
    // A zoom of 2 between 1 and 3 gives 50. Values outside the range clamp to 0 or 100, and the
    // result is truncated.
    val value = (MathUtils.clamp(currentZoom, minZoom, maxZoom) - minZoom) / (maxZoom - minZoom) * 100
    return value.toInt()
}

/**
 * Two scales count as equal when they differ by less than 0.01.
 */
internal fun Float.isComparableTo(targetScale: Float) = abs(targetScale - this) < 0.01f
