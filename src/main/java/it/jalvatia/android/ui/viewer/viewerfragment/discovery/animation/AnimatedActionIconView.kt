/*
 * An image button that pulses a translucent accent-coloured oval behind its icon. The oval is the
 * only drawable at construction. Each later setImageDrawable call stacks the given icon above it
 * in a LayerDrawable. A lazily built AnimatorSet fades the oval's drawable alpha in and then out.
 * Its end listener restarts it while the running flag is set, pausing 10 seconds after every third
 * cycle. runBackgroundAnimation sets the flag and starts the set; stopBackgroundAnimation clears
 * the flag and resets the counter and delay.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.graphics.ColorUtils
import it.jalvatia.android.R

class AnimatedActionIconView : AppCompatImageButton, ValueAnimator.AnimatorUpdateListener {

    private var animationRepeatCount = 0
    private var backgroundPadding = 0
    var isBackgroundAnimationRunning = false
        private set

    private val backgroundLayerLazy = lazy(OvalBackgroundFactory)
    private val backgroundLayer: ShapeDrawable by backgroundLayerLazy

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        backgroundPadding = resources.getDimensionPixelSize(R.dimen.viewer_action_memo_shape_padding)

        // Horizontal padding is reduced by the inset used for the icon layer.
        setPadding(paddingLeft - backgroundPadding, paddingTop, paddingRight - backgroundPadding, paddingBottom)

        backgroundLayer.shape = OvalShape()
        // Accent colour with alpha 51 of 255, about 20% opaque.
        backgroundLayer.paint.color = resolveAccentColorAlpha(context)

        // Alpha component of the color paint will stay constant. Use the alpha
        // of the Drawable to achieve the fade in/out capability.
        backgroundLayer.alpha = 0

        // Calls super directly, so the override below doesn't wrap the oval together with a null
        // icon.
        super.setImageDrawable(backgroundLayer)
    }

    /**
     * Built on first use by run or stop; the inner provider calls createLayerAnimator, which
     * animates this instance's backgroundLayer.
     */
    private val layerAnimatorLazy = lazy(LayerAnimatorProvider())

    private val layerAnimator: Animator by layerAnimatorLazy

    internal fun createLayerAnimator(): Animator {
        // Drives Drawable.setAlpha through the "alpha" property. Each frame calls
        // onAnimationUpdate to redraw. One cycle lasts 800 ms in plus 1000 ms out.
        val fadeInAnimator = ObjectAnimator.ofInt(backgroundLayer, "alpha", 0, 255).apply {
            addUpdateListener(this@AnimatedActionIconView)
            duration = 800
        }

        val fadeOutAnimator = ObjectAnimator.ofInt(backgroundLayer, "alpha", 255, 0).apply {
            addUpdateListener(this@AnimatedActionIconView)
            duration = 1000
        }

        return AnimatorSet().apply {
            playSequentially(fadeInAnimator, fadeOutAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Once stop has cleared the flag, the cycle that ends (or is cancelled) does
                    // not restart.
                    if (!isBackgroundAnimationRunning) {
                        return
                    }
                    // Background animation must be repeated three times. After 3 times it must be postponed every 10 seconds.
                    animationRepeatCount = (animationRepeatCount + 1) % 3
                    // Starting from 0, the counter goes 1, 2, 0 at the first three endings, so the
                    // delays are 0, 0 and 10000 ms: three cycles back to back, then a 10-second
                    // pause.
                    animation.startDelay = (if (animationRepeatCount == 0) 10000L else 0L)
                    animation.start()
                }
            })
        }
    }

    @ColorInt
    private fun resolveAccentColorAlpha(context: Context): Int = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorAccent)).run {
        val accentColor = getColor(0, 0)
        recycle()
        ColorUtils.setAlphaComponent(accentColor, 51)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Schedules a redraw on the next frame so the new alpha shows.
        postInvalidateOnAnimation()
    }

    fun runBackgroundAnimation() {
        isBackgroundAnimationRunning = true
        // isStarted is also true during a start delay, so calling this while waiting or playing
        // doesn't restart the set.
        if (!layerAnimator.isStarted) {
            layerAnimator.start()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val drawableArray = arrayOf(backgroundLayer, drawable)
        val layerDrawable = LayerDrawable(drawableArray)
        // Layer 1 is the icon, inset on every side by backgroundPadding so the oval extends beyond
        // it.
        layerDrawable.setLayerInset(1, backgroundPadding, backgroundPadding, backgroundPadding, backgroundPadding)
        super.setImageDrawable(layerDrawable)
    }

    fun stopBackgroundAnimation() {
        isBackgroundAnimationRunning = false
        // Cancels only when the set is started but not running, that is, waiting out its start
        // delay. A cycle already playing finishes, and its end listener then sees the cleared
        // flag.
        if (layerAnimator.isStarted && !layerAnimator.isRunning) {
            layerAnimator.cancel()
        }
        animationRepeatCount = 0
        // Reset so a later run starts at once, without a leftover 10-second delay.
        layerAnimator.startDelay = 0
    }

    private object OvalBackgroundFactory : () -> ShapeDrawable {
        override fun invoke(): ShapeDrawable = ShapeDrawable(OvalShape())
    }

    private inner class LayerAnimatorProvider : () -> Animator {
        override fun invoke(): Animator = createLayerAnimator()
    }
}
