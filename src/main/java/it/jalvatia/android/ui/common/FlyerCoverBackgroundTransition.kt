/*
 * A Glide transition factory for bitmaps that puts a cross-fading background on the given view: it
 * starts on a placeholder and moves to a color taken from the loaded bitmap. build chooses one of
 * two lazily created transitions by data source. Both run Palette asynchronously on the bitmap,
 * write the blended color into the shared transparentDrawable, then start the shared background
 * transition. The animated one sets the bitmap at once and fades it in from transparent together
 * with the background; the immediate one shows the bitmap only once the color is ready, with no
 * fade. resetBackground rewinds the shared background to the placeholder layer.
 */
package it.jalvatia.android.ui.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

class FlyerCoverBackgroundTransition(
    imageView: View,
    @IntegerRes transitionDurationResId: Int,
    @ColorRes baseColorResId: Int,
    @DrawableRes placeholderResId: Int = 0,
) : TransitionFactory<Bitmap> {

    private val context = imageView.context
    val resources = imageView.resources
    val transitionDuration: Int = resources.getInteger(transitionDurationResId)
    @ColorInt
    private val baseColor = ContextCompat.getColor(context, baseColorResId)

    /**
     * A resource id of 0 means no placeholder image, so only the base color is drawn; otherwise
     * the image is layered on top of the base color, with a transparent layer if getDrawable
     * returns null.
     */
    private val placeholder = if (placeholderResId == 0) {
        ColorDrawable(baseColor)
    } else {
        LayerDrawable(
            arrayOf(
                ColorDrawable(baseColor),
                context.getDrawable(placeholderResId) ?: ColorDrawable(Color.TRANSPARENT)
            )
        )
    }

    /**
     * The second background layer. Its color is overwritten with the palette color on every
     * transition, so it is state shared by both transitions and by every load through this
     * factory.
     */
    val transparentDrawable = ColorDrawable(Color.TRANSPARENT)

    val transitionDrawable = TransitionDrawable(
        arrayOf(
            placeholder,
            transparentDrawable,
        )
    ).apply {
        // With cross-fade on, the placeholder fades out while the color layer fades in, instead of
        // the second layer being drawn over a first layer that stays opaque.
        isCrossFadeEnabled = true
    }

    // The transition drawable is set as background up front, so that the placeholder color
    // is shown behind the image until the palette color is available.
    init {
        imageView.background = transitionDrawable
    }

    private val immediateTransition by lazy {
        FlyerCoverImmediateTransition()
    }

    private val animatedTransition by lazy {
        FlyerCoverAnimatedTransition()
    }

    // Extracts the dominant color of the bitmap asynchronously and hands it on blended with the background color.
    private fun generateBackgroundColor(bitmap: Bitmap, backgroundColor: Int, onColorAvailable: (Int) -> Unit) {

        Palette
            .from(bitmap)
            .generate { palette ->
                onPaletteGenerated(backgroundColor, onColorAvailable, palette)
            }
    }

    private fun onPaletteGenerated(
        backgroundColor: Int,
        onColorAvailable: (Int) -> Unit,
        palette: Palette?
    ) {
        // When palette is null the callback is called with backgroundColor, so the bitmap is
        // still shown.
        palette?.let {
            // The dominant color falls back to backgroundColor when the palette has none. Example:
            // a dominant black under a white base at 0.4 gives 0.4*255 + 0.6*0 = 102 per channel,
            // which is 0xFF666666.
            val color = compositeColor(it.getDominantColor(backgroundColor), backgroundColor, .4f)
            onColorAvailable(color)
        } ?: onColorAvailable(backgroundColor)
    }

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Bitmap> {
        // Memory-cache hits get no fade, because the image is available at once.
        return when (dataSource) {
            DataSource.MEMORY_CACHE -> immediateTransition
            else -> animatedTransition
        }
    }

    private fun compositeColor(mainColor: Int, overlayColor: Int, overlayAlpha: Float): Int {
        // Color.alpha(Color.WHITE) is 255, so an overlayAlpha of .4f gives an alpha of 102 after
        // truncation.
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(overlayColor, (Color.alpha(Color.WHITE) * overlayAlpha).toInt()),
            mainColor
        )
    }

    inner class FlyerCoverAnimatedTransition : Transition<Bitmap> {
        override fun transition(current: Bitmap, adapter: Transition.ViewAdapter): Boolean {

            // The first layer is transparent, so the bitmap stays invisible until startTransition
            // runs in the palette callback.
            val resolvedDrawable = TransitionDrawable(
                arrayOf(ColorDrawable(Color.TRANSPARENT), BitmapDrawable(resources, current))
            ).apply {
                isCrossFadeEnabled = true
            }

            adapter.setDrawable(resolvedDrawable)

            // Both fades start together with the same duration, so the image and its background
            // color appear in step.
            generateBackgroundColor(current, baseColor) { color ->
                transparentDrawable.color = color
                transitionDrawable.startTransition(transitionDuration)
                resolvedDrawable.startTransition(transitionDuration)
            }
            // Returning true tells Glide that this transition has set the drawable on the view
            // itself.
            return true
        }
    }

    inner class FlyerCoverImmediateTransition : Transition<Bitmap> {
        override fun transition(current: Bitmap, adapter: Transition.ViewAdapter): Boolean {
            generateBackgroundColor(current, baseColor) { color ->
                transparentDrawable.color = color
                // A duration of 0 jumps the background straight to the palette color, with no
                // animation.
                transitionDrawable.startTransition(0)
                adapter.setDrawable(BitmapDrawable(resources, current))
            }
            return true
        }
    }

    /**
     * Shows the placeholder layer again, since the background drawable is kept for the life of
     * this factory.
     */
    fun resetBackground() {
        transitionDrawable.resetTransition()
    }
}
