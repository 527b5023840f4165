/*
 * Builds the intent that opens LeaveReviewActivity. It carries the chosen scenario as an extra and
 * sets a slide-down enter animation and a slide-up exit animation.
 */
package it.jalvatia.android.ui.leavereview.flow

import android.content.Intent

import it.jalvatia.android.R
import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.leavereview.LeaveReviewScenario

class LeaveReviewActivityBuilder : IntentBuilder<LeaveReviewActivityBuilder>() {

    override fun makeIntent(): Intent = Intent(context, LeaveReviewActivity::class.java)

    private var scenario: LeaveReviewScenario? = null

    /**
     * Returns the same builder so calls can be chained before build().
     */
    fun scenario(leaveReviewScenario: LeaveReviewScenario): LeaveReviewActivityBuilder {
        scenario = leaveReviewScenario
        return this@LeaveReviewActivityBuilder
    }

    override fun build(): LeaveReviewActivityBuilder {
        super.build()
        // If scenario() was never called, null is stored under this key, so the scenario must be
        // set before build().
        intent.putExtra("leave_review_scenario", scenario)
        animationIn(R.anim.anim_enter_sliding_down)
        animationOut(R.anim.anim_exit_sliding_up)
        return this@LeaveReviewActivityBuilder
    }
}
