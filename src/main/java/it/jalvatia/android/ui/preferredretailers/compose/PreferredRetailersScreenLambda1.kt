/*
 * Renders the next-brochure button display as animated visibility content, passing nothing of its
 * own so each leading parameter takes its default. The Compose runtime calls invoke with the
 * scope, composer and change flags. invoke forwards them to Content, which brackets the Display
 * call with trace events while tracing is active.
 */
package it.jalvatia.android.ui.preferredretailers.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.melretec.coreui.NextBrochureButtonVisibility
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

// Content of the DCAnimatedVisibility block in PreferredRetailersScreen, rendered with all default arguments.
internal object PreferredRetailersScreenLambda1 : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * scope goes unused, and changed reaches only the trace start event, while Display gets 0 as
     * its own change flags.
     */
    fun Content(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -584085693,
                changed,
                -1,
                "it.jalvatia.android.ui.preferredretailers.compose.ComposableSingletons\$PreferredRetailersScreenKt.lambda-1.<anonymous> (PreferredRetailersScreen.kt:75)"
            )
        }
        // 31 marks all five leading parameters as defaulted
        NextBrochureButtonVisibility.Display(
            null,
            0L,
            null,
            0L,
            0L,
            composer,
            0,
            31
        )
        // Tracing is checked again here instead of reusing the earlier result.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * This is the Function3 entry point, and it only forwards to Content.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int): Unit =
        Content(scope, composer, changed)
}
