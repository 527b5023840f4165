/*
 * Declares the enter and exit steps for a tooltip's artwork, card, container, message and body;
 * only the swipe exit takes an end action.
 */
package it.jalvatia.android.ui.common.customviews.tooltip.animations

/**
 * The enter and exit animations of a tooltip's parts.
 */
internal interface TooltipAnimations {
    fun runSwipeExitAnimation(endAction: () -> Unit)
    fun setEnterTooltipArtworkAnimation()
    fun setEnterTooltipCardAnimation()
    fun setExitTooltipArtworkAnimation()
    fun setEnterTooltipContainerAnimation()
    fun setEnterTooltipMessageAnimation()
    fun setExitTooltipBodyAnimation()
    fun setExitTooltipCardAnimation()
    fun setExitTooltipContainerAnimation()
}
