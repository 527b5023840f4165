/*
 * Fades a view in or out by animating its alpha, and switches its visibility through showView and
 * hideView at the animation's start or end.
 */
package it.jalvatia.android.ui.viewer.shared.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.webfacile.volantinofacile.R
import it.jalvatia.android.utils.ext.hideView
import it.jalvatia.android.utils.ext.showView

object ViewFader {

    /**
     * Fades the view in or out towards the given visibility, doing nothing if it already has it.
     */
    @JvmStatic
    fun fade(view: View?, visibility: Int) {
        view?.let {
            if (it.visibility != visibility) {
                // Duration comes from a resource integer. Alpha goes to 1 only for View.VISIBLE,
                // otherwise to 0. setListener replaces any listener already on this view's
                // animator.
                it.animate()
                    .setDuration(it.resources.getInteger(R.integer.viewer_default_anim_duration).toLong())
                    .alpha(if (visibility == View.VISIBLE) 1f else 0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // The view is shown at the start so it stays visible while alpha
                            // rises.
                            if (visibility == View.VISIBLE)
                                it.showView()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The view is hidden only at the end so the fade-out plays first. A
                            // target of View.GONE fades to 0 but calls neither helper.
                            if (visibility == View.INVISIBLE)
                                it.hideView()
                        }
                    })
            }
        }
    }
}
