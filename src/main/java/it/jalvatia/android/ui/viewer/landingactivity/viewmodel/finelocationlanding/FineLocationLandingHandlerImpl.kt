/*
 * Decides whether the fine-location landing appears and records each outcome, and only offers it
 * while hasOnlyCoarseLocationPermission returns true. Every call runs the checks in a fixed order:
 * the skip conditions first, then a per-session delay counted in flyer opens, then a lifetime cap
 * read from remote config. Lifetime state lives in the preference wrapper, and per-session state
 * lives in the session counter.
 */
package it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding

import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding.FineLocationLandingStatus.NOT_SHOW
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding.FineLocationLandingStatus.SHOW
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding.FineLocationLandingStatus.SHOW_LAST_TIME
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapper
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapperImpl
import it.jalvatia.android.utils.remoteconfig.FineLocationLandingConfig
import it.jalvatia.android.utils.remoteconfig.FineLocationLandingRemoteConfig

class FineLocationLandingHandlerImpl(
    private val hasOnlyCoarseLocationPermission: () -> Boolean = ::defaultHasOnlyCoarseLocationPermission,
    private val remoteConfig: FineLocationLandingConfig = FineLocationLandingRemoteConfig().remoteConfig,
    private val sharedPreferenceWrapper: ViewerPreferenceWrapper = ViewerPreferenceWrapperImpl(),
    private val fineLocationLandingSessionCounter: FineLocationLandingSessionCounter = FineLocationLandingSessionCounter
) : FineLocationLandingHandler {

    override fun getFineLocationLandingStatus(): FineLocationLandingStatus =
        when {
            shouldSkipLanding() -> {
                NOT_SHOW
            }
            // With sessionOffset 3, the first two calls (counts 0 and 1) only bump the count, and
            // the third call falls through. The count stops growing once the offset has passed.
            isWithinSessionOffset() -> {
                fineLocationLandingSessionCounter.flyerOpenCount++
                NOT_SHOW
            }
            // With maxCount 3, stored counts 0 and 1 give SHOW and count 2 gives SHOW_LAST_TIME.
            // SHOW_LAST_TIME sets the max flag, so later calls are skipped by shouldSkipLanding.
            isLastLandingDue() -> {
                sharedPreferenceWrapper.setFineLocationLandingMaxCountReached()
                SHOW_LAST_TIME
            }
            else -> {
                sharedPreferenceWrapper.incrementFineLocationLandingCount()
                fineLocationLandingSessionCounter.landingAlreadyShow = true
                SHOW
            }
        }

    private fun shouldSkipLanding() = !hasOnlyCoarseLocationPermission()
            || sharedPreferenceWrapper.isFineLocationLandingMaxCountReached()
            || fineLocationLandingSessionCounter.landingAlreadyShow

    private fun isWithinSessionOffset() = fineLocationLandingSessionCounter.flyerOpenCount < remoteConfig.sessionOffset - 1

    private fun isLastLandingDue() = sharedPreferenceWrapper.getFineLocationLandingCount() >= remoteConfig.maxCount - 1
}
