/*
 * Lays out one story screen on a FragmentStoryBinding: subclasses implement loadUI and call the
 * protected helpers to size the media frame, paint the background, fill the text overlay and set
 * up the call-to-action button. Every constraint change clones the live ConstraintSet of
 * storyLayout, edits it and applies it back, so each call builds on whatever earlier calls left in
 * place. Frame sizes come from ScreenHelper dimensions and a 9:16 ratio. A CTA tap opens its
 * deeplink and then runs the trackCtaClick callback.
 */
package it.jalvatia.android.ui.stories.story

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.storyGroup.CtaPosition
import it.jalvatia.android.addon.contract.model.storyGroup.LayoutType
import it.jalvatia.android.addon.contract.model.storyGroup.Story
import it.jalvatia.android.addon.contract.model.storyGroup.StoryLayoutCta
import it.jalvatia.android.addon.contract.model.storyGroup.StoryLayoutOverlayContent
import it.jalvatia.android.addon.contract.model.storyGroup.TextAlignType
import it.jalvatia.android.addon.contract.model.storyGroup.canShowText
import it.jalvatia.android.databinding.FragmentStoryBinding
import it.jalvatia.android.ui.stories.utils.getStoriesIdentifier
import it.jalvatia.android.utils.isTablet
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ScreenHelper
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.toColorOrDefault
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.intent.ExplicitIntent

/**
 * source is combined with each story's metaInfo to build the identifier passed with a CTA
 * deeplink, and handlerDistance is only consulted when deciding whether the overlay subtitle may
 * show.
 */
abstract class StoryUiHandler(
    private val binding: FragmentStoryBinding,
    private val source: ImpressionIdentifier,
    private val trackCtaClick: () -> Unit,
    private val handlerDistance: HandleDistance = HandleDistance()
) {

    /**
     * Resolved from the binding root on first use and reused for every later color lookup.
     */
    protected val context: Context by lazy { binding.root.context }

    abstract fun loadUI()

    protected fun showEmptyState() {
        binding.emptyStateLayout.visible()
    }

    protected fun hideEmptyState() {
        binding.emptyStateLayout.gone()
    }

    protected fun hideLoader() {
        binding.progressBar.gone()
    }

    /**
     * Only DEFAULT and FULL_SCREEN change constraints; any other layout type keeps the constraints
     * left by the previous call. Height 0 is MATCH_CONSTRAINT, and the 8 and 16 margins are raw
     * pixel values as ConstraintSet expects.
     */
    protected fun handleResource(story: Story) {
        when (story.layout.type) {
            LayoutType.DEFAULT -> {
                setLayoutSize(binding.layoutResource, height = 0, width = ConstraintSet.WRAP_CONTENT)
                ConstraintSet().apply {
                    clone(binding.storyLayout)
                    connect(binding.layoutResource.id, ConstraintSet.TOP, binding.headerPlaceholder.id, ConstraintSet.BOTTOM, 8)
                    connect(binding.layoutResource.id, ConstraintSet.BOTTOM, binding.bottomSafeArea.id, ConstraintSet.TOP, 16)
                    // Clears any ratio a previous FULL_SCREEN pass set, so the frame fills the
                    // header-to-safe-area span.
                    setDimensionRatio(binding.layoutResource.id, null)
                    setVerticalBias(binding.layoutResource.id, 0.5f)
                    applyTo(binding.storyLayout)
                }
            }

            LayoutType.FULL_SCREEN -> {
                ConstraintSet().apply {
                    clone(binding.storyLayout)
                    connect(binding.layoutResource.id, ConstraintSet.TOP, binding.storyLayout.id, ConstraintSet.TOP, 0)

                    if (isTablet())
                        applyTabletConstraints(this)
                    else
                        applyPhoneConstraints(this)

                    // Bias 0 keeps the frame against the top of the screen when it is shorter than
                    // the available space.
                    setVerticalBias(binding.layoutResource.id, 0f)
                    applyTo(binding.storyLayout)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Uses dialog_overlay_color as the default whenever toColorOrDefault falls back.
     */
    protected fun setUpBackground(story: Story) {
        binding.storyLayout.setBackgroundColor(story.background.toColorOrDefault(ContextCompat.getColor(context, R.color.dialog_overlay_color)))
    }

    /**
     * Fits a 9:16 frame to the screen width using integer math: width 1080 gives 1080 / 9 * 16 =
     * 1920. If that height fits above the bottom safe area, the frame keeps that height and the
     * H,9:16 ratio; otherwise it stretches from the top to the parent bottom with no ratio.
     */
    private fun applyPhoneConstraints(constraintSet: ConstraintSet) {
        val widthResource = ScreenHelper.screenWidth
        // Division comes first, so widths 1080 and 1088 both yield 1920.
        val height = widthResource / WIDTH_CONSTRAINT_RATIO * HEIGHT_CONSTRAINT_RATIO
        if (height <= ScreenHelper.screenHeight - binding.bottomSafeArea.layoutParams.height) {
            setLayoutSize(binding.layoutResource, height = height, width = ConstraintSet.WRAP_CONTENT)
            constraintSet.setDimensionRatio(binding.layoutResource.id, RATIO)
            constraintSet.connect(binding.layoutResource.id, ConstraintSet.BOTTOM, binding.bottomSafeArea.id, ConstraintSet.TOP, 16)
        } else {
            setLayoutSize(binding.layoutResource, height = 0, width = ConstraintSet.WRAP_CONTENT)
            constraintSet.setDimensionRatio(binding.layoutResource.id, null)
            constraintSet.connect(binding.layoutResource.id, ConstraintSet.BOTTOM, binding.storyLayout.id, ConstraintSet.BOTTOM, 0)
        }
    }

    /**
     * Fits a 9:16 frame to the height above the safe area: screen height 2000 with safe area 200
     * gives 1800 / 16 * 9 = 1008. If 1008 fits in the screen width, the width is fixed and the
     * height follows from the ratio; otherwise it falls back to the same stretched layout as
     * phones.
     */
    private fun applyTabletConstraints(constraintSet: ConstraintSet) {
        val heightResource = ScreenHelper.screenHeight
        val bottomHeight = binding.bottomSafeArea.layoutParams.height
        val widthCalculated = ((heightResource - bottomHeight) / HEIGHT_CONSTRAINT_RATIO) * WIDTH_CONSTRAINT_RATIO

        if (widthCalculated <= ScreenHelper.screenWidth) {
            setLayoutSize(binding.layoutResource, height = 0, width = widthCalculated)
            constraintSet.setDimensionRatio(binding.layoutResource.id, RATIO)
            constraintSet.connect(binding.layoutResource.id, ConstraintSet.BOTTOM, binding.bottomSafeArea.id, ConstraintSet.TOP, 1)
        } else {
            setLayoutSize(binding.layoutResource, height = 0, width = ConstraintSet.WRAP_CONTENT)
            constraintSet.setDimensionRatio(binding.layoutResource.id, null)
            constraintSet.connect(binding.layoutResource.id, ConstraintSet.BOTTOM, binding.storyLayout.id, ConstraintSet.BOTTOM, 0)
        }
    }

    /**
     * The cast requires the frame to be a direct child of a ConstraintLayout. Assigning
     * layoutParams back makes the view request a new layout so the sizes take effect.
     */
    private fun setLayoutSize(layout: FrameLayout, height: Int, width: Int) {
        (layout.layoutParams as ConstraintLayout.LayoutParams).also {
            it.height = height
            it.width = width
            layout.layoutParams = it
        }
    }

    /**
     * A null overlay hides both the layout and its background. Otherwise the layout stays visible
     * even if both texts end up hidden; the subtitle also needs canShowText to pass with
     * handlerDistance.
     */
    protected fun handleOverlayLayout(story: Story) {
        val overlayContent = story.layout.overlayContent
        if (overlayContent == null) {
            binding.overlayLayout.gone()
            binding.overlayBackground.gone()
        } else {
            binding.overlayLayout.visible()
            applyOverlayBackground(binding.overlayBackground, overlayContent)
            val overlayTitle = overlayContent.text
            val overlaySubtitle = overlayContent.subtext?.value
            if (!overlayTitle.isNullOrEmpty()) {
                applyOverlayText(binding.overlayTitle, overlayTitle, overlayContent)
            } else {
                binding.overlayTitle.gone()
            }
            if (!overlaySubtitle.isNullOrEmpty() && overlayContent.subtext.canShowText(handlerDistance)) {
                applyOverlayText(binding.overlaySubtitle, overlaySubtitle, overlayContent)
            } else {
                binding.overlaySubtitle.gone()
            }
        }
    }

    /**
     * setAlphaComponent replaces whatever alpha the story color had, so the overlay is always
     * 204/255 opaque.
     */
    private fun applyOverlayBackground(view: View, it: StoryLayoutOverlayContent) {
        view.setBackgroundColor(
            ColorUtils.setAlphaComponent(it.background.toColorOrDefault(ContextCompat.getColor(view.context, R.color.dialog_overlay_color)), ALPHA_80)
        )
        view.visible()
    }

    private fun applyOverlayText(textView: TextView, text: String, overlayContent: StoryLayoutOverlayContent) {
        textView.text = text
        textView.setTextColor(
            overlayContent.textColor.toColorOrDefault(ContextCompat.getColor(textView.context, R.color.neutral_light_t1_a100))
        )
        // This when is exhaustive over TextAlignType, so a new alignment value will not compile
        // until it gets a branch; START lets LEFT flip under right-to-left layouts.
        textView.gravity = when (overlayContent.textAlign) {
            TextAlignType.LEFT -> Gravity.START
            TextAlignType.CENTER -> Gravity.CENTER
        }
        textView.visible()
    }

    /**
     * A missing CTA or CTA text hides the button and stops. Positions other than BOTTOM and MIDDLE
     * leave the button as the previous story left it.
     */
    protected fun handleCta(story: Story) {
        val storyLayoutCta = story.layout.cta ?: return binding.storyCtaBottom.gone()
        val ctaText = storyLayoutCta.text ?: return binding.storyCtaBottom.gone()
        when (storyLayoutCta.position) {
            CtaPosition.BOTTOM -> {
                placeCtaAtBottom()
                styleCtaButton(binding.storyCtaBottom, ctaText, storyLayoutCta)
                bindCtaClick(binding.storyCtaBottom, storyLayoutCta, story.metaInfo)
            }

            // The bias is not reset here, so the animation starts from whatever bias
            // storyCtaBottomLayout currently has.
            CtaPosition.MIDDLE -> {
                styleCtaButton(binding.storyCtaBottom, ctaText, storyLayoutCta)
                bindCtaClick(binding.storyCtaBottom, storyLayoutCta, story.metaInfo)
                scheduleCtaAnimation()
            }
            else -> {
            }
        }
    }

    /**
     * Replaces any earlier listener; the CTA and metaInfo are captured when binding, not read at
     * tap time.
     */
    private fun bindCtaClick(ctaButton: Button, cta: StoryLayoutCta, storyMetaInfo: String?) {
        ctaButton.setOnClickListener { openCtaDeeplink(ctaButton, cta, this@StoryUiHandler, storyMetaInfo) }
    }

    private fun placeCtaAtBottom() {
        ConstraintSet().apply {
            clone(binding.storyLayout)
            setVerticalBias(binding.storyCtaBottomLayout.id, 1f)
            applyTo(binding.storyLayout)
        }
    }

    /**
     * Runs the animation in a later main-thread message instead of inside the current call.
     */
    private fun scheduleCtaAnimation() {
        Handler(Looper.getMainLooper()).post { animateCtaToTop(this@StoryUiHandler) }
    }

    companion object {
        /**
         * beginDelayedTransition must run before applyTo so ChangeBounds records the old bounds
         * and animates the move to bias 0 over 500 ms.
         */
        private fun animateCtaToTop(handler: StoryUiHandler) {
            ConstraintSet().apply {
                clone(handler.binding.storyLayout)
                setVerticalBias(handler.binding.storyCtaBottomLayout.id, 0f)

                val transition = ChangeBounds().apply {
                    duration = BUTTON_ANIMATION_DURATION
                }

                TransitionManager.beginDelayedTransition(handler.binding.storyCtaBottomLayout, transition)

                applyTo(handler.binding.storyLayout)
            }
        }
        /**
         * Tracking runs only after browseInternalPage returns, so an exception there skips the
         * tracking callback.
         */
        private fun openCtaDeeplink(
            ctaButton: Button,
            cta: StoryLayoutCta,
            handler: StoryUiHandler,
            metaInfo: String?
        ) {
            ExplicitIntent.browseInternalPage(
                ctaButton.context,
                cta.deeplink,
                handler.source.getStoriesIdentifier(metaInfo)
            )
            handler.trackCtaClick()
        }

        /**
         * Text defaults to primary_t1_a100 and the background tint to neutral_light_t1_a100 when
         * the story colors fall back.
         */
        private fun styleCtaButton(ctaButton: Button, ctaText: String, cta: StoryLayoutCta) {
            ctaButton.text = ctaText
            ctaButton.setTextColor(cta.textColor.toColorOrDefault(ContextCompat.getColor(ctaButton.context, R.color.primary_t1_a100)))
            ctaButton.background.setTint(cta.background.toColorOrDefault(ContextCompat.getColor(ctaButton.context, R.color.neutral_light_t1_a100)))
            ctaButton.visible()
        }

        /**
         * Used in integer arithmetic, so the order of division and multiplication above changes
         * the result.
         */
        private const val HEIGHT_CONSTRAINT_RATIO = 16
        private const val WIDTH_CONSTRAINT_RATIO = 9
        /**
         * "H," makes the height follow the width at 9:16.
         */
        private const val RATIO = "H,${WIDTH_CONSTRAINT_RATIO}:${HEIGHT_CONSTRAINT_RATIO}"
        /**
         * Milliseconds, as ChangeBounds duration expects.
         */
        private const val BUTTON_ANIMATION_DURATION = 500L
        private const val ALPHA_80 = 204 // 80% alpha
    }
}
