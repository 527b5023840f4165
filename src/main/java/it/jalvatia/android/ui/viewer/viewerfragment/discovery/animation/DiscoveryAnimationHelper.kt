/*
 * View extensions that chain the platform fade animations with the app's slide animation. A
 * fade-in shows the receiver as it starts and slides the given child once it ends. A fade-out
 * hides the receiver only after it finishes.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import it.jalvatia.android.R

fun View.startFadeInAndSlideAnimation(childView: View) {
    val fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
                // Made visible at start so the fade-in can be seen even if the view was hidden.
                this@startFadeInAndSlideAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The child slides only after the parent has fully faded in.
                childView.startSlideAnimation()
            }
        })
    }
    this.startAnimation(fadeInAnimation)
}

fun View.startFadeOutAnimation() {
    val fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // GONE is set at the end, so the view stays drawn during the fade and then stops
                // taking layout space.
                this@startFadeOutAnimation.visibility = View.GONE
            }
        })
    }
    this.startAnimation(fadeOutAnimation)
}

fun View.startSlideAnimation() {
    this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down_reverse))
}
