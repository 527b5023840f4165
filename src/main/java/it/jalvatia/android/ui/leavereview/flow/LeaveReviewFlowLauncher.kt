/*
 * Holds its settings in nullable fields and needs this call order: withContext, optionally
 * withPreferencesUpdater, then build, then start. build throws IllegalArgumentException without a
 * context, and start throws it when build was not called. Every call returns the same instance, so
 * the calls can be chained.
 */
package it.jalvatia.android.ui.leavereview.flow

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import it.jalvatia.android.ui.leavereview.LeaveReviewScenario
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import kotlinx.coroutines.launch

/**
 * Opens the leave-review flow from the banner. The preferences updater, when given, runs in the
 * caller's lifecycle scope as the flow opens.
 */
class LeaveReviewFlowLauncher {
    private var context: Context? = null
    private var preferencesUpdater: ViewerPreferencesUpdater? = null
    private var builder: LeaveReviewActivityBuilder? = null

    fun withContext(context: Context): LeaveReviewFlowLauncher = apply { this.context = context }

    fun withPreferencesUpdater(updater: ViewerPreferencesUpdater): LeaveReviewFlowLauncher =
        apply { preferencesUpdater = updater }

    fun build(): LeaveReviewFlowLauncher = apply {
        builder = LeaveReviewActivityBuilder()
            .with(requireNotNull(context) { "withContext must be called before build" })
            .scenario(LeaveReviewScenario.BANNER)
            .build()
    }

    fun start() {
        val safeBuilder = requireNotNull(builder) { "build must be called before start" }
        // The update runs only when the context is a LifecycleOwner, such as an activity, and is
        // skipped otherwise. It is launched without waiting, so the flow opens before the update
        // finishes.
        preferencesUpdater?.let { updater ->
            (context as? LifecycleOwner)?.lifecycleScope?.launch { updater.update() }
        }
        safeBuilder.start()
    }
}
