/*
 * View extensions that play platform fade animations and switch visibility at their edges.
 * fadeInAndRevealChild chains a slide on a child after the fade-in.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.webfacile.volantinofacile.R

fun View.fadeInAndRevealChild(childView: View) {
    val animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // The view becomes visible at the start so the fade-in can be seen.
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            // The child slides only after the parent's fade finishes.
            childView.slideDownReverse()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    startAnimation(animation)
}

fun View.fadeOutAndHide() {
    val animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            // GONE is set only at the end so the fade-out stays visible before the view frees its
            // layout space.
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    })
    startAnimation(animation)
}

fun View.slideDownReverse() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_reverse)
    startAnimation(animation)
}
