/*
 * Handles Up navigation. onUpPolicy takes the parent activity intent declared for the activity, or
 * a main screen intent when there is none, then restartParentTask either finishes the landing
 * flyer's task activities or navigates up, rebuilding the parent stack when needed. A slide
 * animation is applied afterwards unless disabled.
 */
package it.jalvatia.android.utils.intent

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import it.jalvatia.android.R
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity

/**
 * Utility class for backstack/navigation handling
 */
object BackstackHelper {

    private fun restartParentTask(activity: Activity, intent: Intent) {
        if (activity is LandingFlyerActivity) {
            // Finishes this activity and those below it with the same affinity; no parent is
            // started.
            ActivityCompat.finishAffinity(activity)
        } else {
            // Clear-top with single-top reuses an existing parent instance in the task instead of
            // stacking a new one.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // As task root there is no parent below to return to, so a synthetic parent stack is
            // built and started.
            if (NavUtils.shouldUpRecreateTask(activity, intent) ||
                activity.isTaskRoot
            ) {

                TaskStackBuilder.create(activity).addNextIntentWithParentStack(intent)
                    .startActivities()

            } else {
                NavUtils.navigateUpTo(activity, intent)
            }
        }
    }

    @JvmOverloads
    fun onUpPolicy(activity: Activity, animate: Boolean = true) {
        val intent = NavUtils.getParentActivityIntent(activity)
            ?: MainActivityBuilder()
                .with(activity)
                .build()
                .intent()

        restartParentTask(activity, intent)

        // Called after the activity start so it replaces the default transition.
        if (animate)
            activity.overridePendingTransition(
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
    }
}
