/*
 * Bitmap helpers that clip an image to a shape, snapshot a View, or rasterize a Drawable. Both
 * crops paint a shape onto a fresh ARGB canvas and switch the paint to a PorterDuff mode that
 * clips the next draw against it. They then draw the source through a matrix that scales it to
 * cover the target and centres it.
 */
package it.jalvatia.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt

import it.jalvatia.android.ui.drawer.push.view.BigPictureConfiguration

fun Bitmap.circularCrop(
    dstWidth: Int,
    dstHeight: Int,
    @ColorInt color: Int,
    isPlaceholder: Boolean
): Bitmap {

    val sourceWidth = width.toFloat()
    val sourceHeight = height.toFloat()

    val radius = dstWidth / 2f
    val output = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
    }
    canvas.drawCircle(radius, dstHeight / 2f, radius, paint)

    // SRC_ATOP draws the source only over pixels the circle covers, so everything outside stays
    // transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    // Example: a 100x50 source into 80x80 scales by max(0.8, 1.6) = 1.6, giving 160x80 shifted by
    // (-40, 0). Placeholders keep their size and are only centred.
    val scaleFactor: Float = if (isPlaceholder)
        1.0f
    else
        maxOf(dstWidth / sourceWidth, dstHeight / sourceHeight)

    val matrix = Matrix().apply {
        setScale(scaleFactor, scaleFactor)
        postTranslate(
            (dstWidth - sourceWidth * scaleFactor) / 2f,
            (dstHeight - sourceHeight * scaleFactor) / 2f
        )
    }

    canvas.drawBitmap(this, matrix, paint)
    return output
}

fun createBitmapFromView(view: View, @ColorInt backgroundColor: Int, rescaleMultiplier: Float = 1f): Bitmap? {
    val w = view.width * rescaleMultiplier
    val h = view.height * rescaleMultiplier
    // A view with zero size returns null rather than calling createBitmap, which throws on zero
    // dimensions.
    if (w <= 0f || h <= 0f) {
        return null
    }

    // RGB_565 has no alpha, so drawColor supplies the backdrop behind transparent parts of the
    // view.
    val bitmap = Bitmap.createBitmap(w.toInt(), h.toInt(), Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor)
    canvas.save()
    canvas.scale(rescaleMultiplier, rescaleMultiplier, 0f, 0f)
    view.draw(canvas)
    canvas.restore()

    return bitmap
}

fun Bitmap.guillotineCrop(configs: BigPictureConfiguration): Bitmap {
    val sourceWidth = width.toFloat()
    val sourceHeight = height.toFloat()
    val targetWidth = configs.width
    val targetHeight = configs.height

    val output = Bitmap.createBitmap(targetWidth.toInt(), targetHeight.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Triangle (0,0), (cropWidth,0), (0,targetHeight). SRC_OUT then keeps the bitmap only outside
    // it, leaving that corner transparent.
    val rectPath = Path().apply {
        moveTo(0f, 0f)
        lineTo(configs.cropWidth, 0f)
        lineTo(0f, targetHeight)
        close()
    }
    canvas.drawPath(rectPath, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    val scaleFactor = maxOf(targetWidth / sourceWidth, targetHeight / sourceHeight)
    val matrix = Matrix().apply {
        setScale(scaleFactor, scaleFactor)
        postTranslate(
            (targetWidth - sourceWidth * scaleFactor) / 2f,
            (targetHeight - sourceHeight * scaleFactor) / 2f
        )
    }

    canvas.drawBitmap(this, matrix, paint)

    paint.xfermode = null

    paint.color = configs.dividerColor
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = configs.dividerThickness

    val offsetThickness = configs.dividerThickness / 2f

    // The divider follows the triangle's slanted edge, shifted right by half its thickness.
    canvas.drawLine(offsetThickness, targetHeight, configs.cropWidth + offsetThickness, 0f, paint)
    return output
}

fun Drawable.toBitmap(): Bitmap {
    // mutate stops setBounds from changing state shared with other drawables. createBitmap throws
    // when the intrinsic width or height is not positive.
    val d = mutate()
    val output = Bitmap.createBitmap(
        d.intrinsicWidth,
        d.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)
    d.setBounds(0, 0, canvas.width, canvas.height)
    d.draw(canvas)

    return output
}

/**
 * The same helpers in the call form that screens use: ImageUtils.guillotineCrop(bitmap, configs).
 */
object ImageUtils {
    fun guillotineCrop(bitmap: Bitmap, configs: BigPictureConfiguration): Bitmap = bitmap.guillotineCrop(configs)

    fun createBitmapFromView(view: View, @ColorInt backgroundColor: Int, rescaleMultiplier: Float = 1f): Bitmap =
        it.jalvatia.android.utils.createBitmapFromView(view, backgroundColor, rescaleMultiplier)!!

    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
