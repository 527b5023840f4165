/*
 * Drives the enter and exit motion of a tooltip whose views come from TooltipBaseBinding. It loads
 * XML view animations and starts them on the root, card, artwork, message and body views. Each
 * method loads a fresh Animation, so a start offset set for one view never carries over to
 * another. The offsets are counted from the moment each method is called, so the staggered
 * sequence holds only when the caller starts the enter methods, or the exit methods, together.
 */
package it.jalvatia.android.ui.common.customviews.tooltip.animations

import android.content.Context
import android.view.animation.AnimationUtils
import it.jalvatia.android.R
import it.jalvatia.android.databinding.TooltipBaseBinding
import it.jalvatia.android.ui.common.customviews.tooltip.BounceInterpolator

internal class TooltipBaseAnimation(
    private val context: Context,
    private val binding: TooltipBaseBinding,
) : TooltipAnimations {

    override fun runSwipeExitAnimation(endAction: () -> Unit) {
        // This is a property animation, not a view animation, so it leaves the root at alpha 0
        // afterwards. The end action runs only if the fade finishes rather than being cancelled.
        binding.root.animate().alpha(0f).withEndAction { endAction.invoke() }
    }

    override fun setEnterTooltipArtworkAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_scale_up_tooltip)
            .also { animation ->
                animation.interpolator = BounceInterpolator(
                    INTERPOLATOR_AMPLITUDE,
                    INTERPOLATOR_FREQUENCY
                )
                // With these enter offsets, a batch started at once shows the container at 0 ms,
                // the card at 150 ms, the message at 450 ms and the artwork last at 550 ms.
                animation.startOffset = ENTER_START_OFFSET_ARTWORK_ANIMATION
            }
            .let {
                binding.tooltipArtwork.startAnimation(it)
            }
    }

    override fun setEnterTooltipCardAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_right_tooltip)
            .also { it.startOffset = ENTER_START_OFFSET_CARD_ANIMATION }
            .let {
                binding.tooltipCard.startAnimation(it)
            }
    }

    override fun setExitTooltipArtworkAnimation() {
        // Do nothing.
    }

    override fun setEnterTooltipContainerAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_tooltip)
            .let { binding.root.startAnimation(it) }
    }

    override fun setEnterTooltipMessageAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_tooltip)
            .also { it.startOffset = ENTER_START_OFFSET_MESSAGE_ANIMATION }
            .let {
                binding.tooltipMessage.startAnimation(it)
            }
    }

    override fun setExitTooltipBodyAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_fade_out_tooltip)
            .let { binding.tooltipBody.startAnimation(it) }
    }

    override fun setExitTooltipCardAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right_tooltip)
            .also { it.startOffset = EXIT_START_OFFSET_CARD_ANIMATION }
            .let {
                binding.tooltipCard.startAnimation(it)
            }
    }

    override fun setExitTooltipContainerAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.anim_fade_out_tooltip)
            .also { it.startOffset = EXIT_START_OFFSET_CONTAINER_ANIMATION }
            .let { binding.root.startAnimation(it) }
    }

    private companion object {

        /**
         * Both values are passed unchanged to the custom BounceInterpolator used for the artwork
         * entrance.
         */
        const val INTERPOLATOR_AMPLITUDE = 0.2
        const val INTERPOLATOR_FREQUENCY = 7.0

        const val ENTER_START_OFFSET_MESSAGE_ANIMATION = 450L
        const val ENTER_START_OFFSET_CARD_ANIMATION = 150L
        const val ENTER_START_OFFSET_ARTWORK_ANIMATION = 550L

        const val EXIT_START_OFFSET_CARD_ANIMATION = 150L
        const val EXIT_START_OFFSET_CONTAINER_ANIMATION = 200L
    }
}
