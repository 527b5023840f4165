/*
 * Draws an accent-tinted oval behind the view's image and pulses its alpha. setImageDrawable
 * stacks every image over that oval, inset by shapePadding. startPulse runs a set that fades the
 * oval in over 800 ms and out over 1000 ms. The end listener restarts the set while the animating
 * flag is set, pausing 10 seconds after every third pulse. stopPulse clears the flag and resets
 * the step and delay.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import com.webfacile.volantinofacile.R

/**
 * This view set the image animation for its own
 */
class ActionMemoPulseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    private val backgroundLayer by lazy {
        ShapeDrawable()
    }
    private val layerAnimator by lazy {
        buildPulseAnimator()
    }


    /**
     * Counts finished pulses modulo 3; on wrapping to 0, the next pulse is delayed.
     */
    private var pulseStep = 0
    private var shapePadding: Int = 0

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Left and right padding shrink by shapePadding, offsetting the layer inset so the oval
        // spreads sideways while vertical padding stays unchanged.
        shapePadding = resources.getDimensionPixelSize(R.dimen.viewer_action_memo_shape_padding)
        setPadding(
                paddingLeft - shapePadding,
                paddingTop,
                paddingRight - shapePadding,
                paddingBottom
        )
        backgroundLayer.shape = OvalShape()
        backgroundLayer.paint.color = resolveAccentColor(context)
        // The oval starts invisible; only the animators raise its alpha.
        backgroundLayer.alpha = 0
        // Calls the super version so the oval is not wrapped in a layer with itself.
        super.setImageDrawable(backgroundLayer)
    }

    private fun buildPulseAnimator(): Animator {
        val animator = ObjectAnimator.ofInt(backgroundLayer, "alpha", 0, 255).apply {
            // Redraws each frame so the changing alpha shows.
            addUpdateListener(this@ActionMemoPulseView)
            duration = 800L
        }
        val animator2 = ObjectAnimator.ofInt(backgroundLayer, "alpha", 255, 0).apply {
            addUpdateListener(this@ActionMemoPulseView)
            duration = 1000L
        }

        return AnimatorSet().apply {
            playSequentially(animator, animator2)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // After stopPulse clears the flag, the set is not restarted.
                    if (!isAnimating()) return
                    pulseStep = (pulseStep + 1) % 3
                    animation.apply {
                        // Steps run 1, 2, 0. The first two restarts have no delay and the third
                        // waits 10000 ms, giving three pulses per burst.
                        startDelay = if (pulseStep == 0) 10000L else 0L
                        start()
                    }
                }
            })

        }
    }

    private fun resolveAccentColor(context: Context): Int {
        with(context) {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorAccent))
            // Falls back to 0 if colorAccent is not resolved.
            val color = a.getColor(0, 0)
            a.recycle()
            // 51 of 255 is about 20% opacity before the animated alpha scales it.
            return ColorUtils.setAlphaComponent(color, 51)
        }
    }

    private var _animating = false

    fun isAnimating(): Boolean {
        return _animating
    }

    fun startPulse() {
        _animating = true
        // A set that is already started, even if it is waiting on its delay, is left alone.
        if (!layerAnimator.isStarted) {
            layerAnimator.start()
        }
    }

    fun stopPulse() {
        _animating = false
        layerAnimator.apply {
            // Only a set waiting in its start delay is cancelled. A running pulse finishes, then
            // the end listener sees the cleared flag.
            if (isStarted && !isRunning) {
                cancel()
            }
        }
        // Resets the state so the next startPulse begins a fresh burst at once.
        pulseStep = 0
        layerAnimator.startDelay = 0
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        postInvalidateOnAnimation()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val d = LayerDrawable(arrayOf(backgroundLayer, drawable))
        // Layer 1 is the image, inset on every side so the oval surrounds it.
        d.setLayerInset(1, shapePadding, shapePadding, shapePadding, shapePadding)
        super.setImageDrawable(d)
    }

    companion object

}
