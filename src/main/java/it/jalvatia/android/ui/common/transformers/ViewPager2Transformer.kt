/*
 * Applies one of several page animations to a ViewPager2, chosen once by the constructor's
 * TransformType. For each page and its offset from the current page, transformPage calls a
 * per-type function that returns alpha, scale and horizontal translation, then writes these onto
 * the page. FLOW is different: it sets only rotationY. The types with a range check get identity
 * values outside their range, which resets pages that leave it.
 */
package it.jalvatia.android.ui.common.transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ViewPager2Transformer (private val transformType: TransformType): ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val values = when (transformType) {
            // Returns early, so FLOW leaves alpha, scale and translation untouched.
            TransformType.FLOW -> return page.transformAsFlow(position)
            TransformType.SLIDE_OVER -> if (position.isWithinSlideOverRange()) page.transformAsSlideOver(position) else emptyValues()
            TransformType.DEPTH -> if (position.isWithinDepthRange()) page.transformAsDepth(position) else emptyValues()
            TransformType.ZOOM -> if (position.isWithinZoomRange()) page.transformAsZoom(position)  else emptyValues()
            TransformType.SLIDE_FADE -> page.transformAsSlideFade(position)
            TransformType.FADE -> page.transformAsFade(position)
        }
        with(values) {
            page.alpha = alpha
            page.translationX = translationX
            page.scaleX = scale
            page.scaleY = scale
        }
    }

    private fun emptyValues() = TransformValues()

    /**
     * Position 0.5 gives -15 degrees and -1 gives 30.
     */
    private fun View.transformAsFlow(position: Float) {
        rotationY = position * -30f
    }

    /**
     * Called only for positions between -1 and 0. With width 1000 and position -0.5 this gives
     * translationX 500, scale 0.925 and alpha 0.5. Alpha never drops below 0.35.
     */
    private fun View.transformAsSlideOver(position: Float): TransformValues {
        val translationX: Float = -width * position
        return TransformValues(
            scale = MIN_SCALE + (1 - MIN_SCALE) * abs(abs(position) - 1),
            alpha = max(0.35f, 1 - abs(position)),
            translationX = if (translationX > -width) translationX else 0f
        )
    }

    /**
     * Called only for positions between 0 and 1. Translating by -position*width cancels the
     * pager's sliding, so at 0.5 the page stays in place at scale 0.875 and alpha 0.5.
     */
    private fun View.transformAsDepth(position: Float): TransformValues {
        return TransformValues(
            scale = 0.75f + 0.25f * (1 - abs(position)),
            alpha = (1 - position),
            translationX = -position * width
        )
    }

    private fun View.transformAsZoom(position: Float): TransformValues {
        val scale: Float = max(MIN_SCALE, 1 - abs(position))
        //Align the scaled view to the center vertically and horizontally
        val verticalTranslation = height * (1 - scale) / 2
        val horizontalTranslation = width * (1 - scale) / 2
        val translationX = if (position < 0) {
            horizontalTranslation - verticalTranslation / 2
        } else {
            -horizontalTranslation + verticalTranslation / 2
        }
        // Maps scale 0.85..1 onto alpha 0.5..1. Position 0.1 gives scale 0.9 and alpha of about
        // 0.67.
        return TransformValues(
            scale = scale,
            alpha = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * (scale - MIN_SCALE) / (MAX_ALPHA - MIN_SCALE),
            translationX = translationX
        )
    }

    private fun View.transformAsSlideFade(position: Float): TransformValues {
        val alpha: Float = when {
            (position <= -1f || position >= 1f) -> 0f
            position == 0f -> 1f
            else -> 1f - abs(position)
        }
        // Only alpha changes; scale and translation keep their defaults.
        return TransformValues(alpha)
    }

    private fun View.transformAsFade(position: Float): TransformValues {
        return when {
            (position <= -1f || position >= 1f) -> TransformValues(0f, translationX = position * width)
            position == 0f -> TransformValues(translationX = position * width)
            else -> TransformValues(1f - abs(position), translationX = -position * width)
        }
    }

    /**
     * The zoom range includes both ends. The slide-over and depth ranges exclude the ends and
     * cover only negative or only positive offsets.
     */
    private fun Float.isWithinZoomRange() = this in -1f..1f

    private fun Float.isWithinSlideOverRange() = this < 0f && this > -1f

    private fun Float.isWithinDepthRange() = this > 0f && this < 1f

    enum class TransformType {
        FLOW,
        DEPTH,
        ZOOM,
        SLIDE_OVER,
        SLIDE_FADE,
        FADE
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
        private const val MAX_ALPHA = 1f
    }

    /**
     * The defaults describe an untransformed page, which emptyValues relies on.
     */
    data class TransformValues(
        val alpha: Float = 1f,
        val scale: Float = 1f,
        val translationX: Float = 0f
    )
}
