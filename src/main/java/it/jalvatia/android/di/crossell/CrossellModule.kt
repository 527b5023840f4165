/*
 * Builds the cross-sell tracking session, its event handler, the advertising policy, the A/B test
 * objects and the swipe event bus for the activity-retained component. The injected SFTracker
 * flows into FlyerCrossellSession, and that session then feeds both the event handler and its
 * session listener.
 */
package it.jalvatia.android.di.crossell

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession
import com.melretec.sftracker.dvc.session.identifiers.CrossSellIdf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandlerImpl
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2
import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfig
import kotlinx.coroutines.FlowPreview

@Module
@InstallIn(ActivityRetainedComponent::class)
@FlowPreview
class CrossellModule {

    @Provides
    fun provideCrossellEventHandlerImpl(session: FlyerCrossellSession) =
        CrossellEventHandlerImpl(
            session,
            SessionEventListenerImpl(session)
        )

    @Provides
    fun provideCrossellSession(
        tracker: SFTracker
    ): FlyerCrossellSession = FlyerCrossellSession.Factory.get(tracker) { previousPayload, _ ->
        // Carry the previous impression's flyer count over to the new payload
        numberFlyersShown = previousPayload.numberFlyersShown
    }

    @Provides
    @CrossellAdvertisePolicy
    fun provideAdvertisePolicyImpl(): AdvertisePolicy = AdvertisePolicyImpl(CrossSellIdf, NativeAdsRemoteConfig())

    @Provides
    fun provideCrossSellPersonalizedABTest() = CrossSellPersonalizedABTest()

    @Provides
    fun provideCrossSellPersonalizedABTestM2() = CrossSellPersonalizedABTestM2()

    @Provides
    fun provideCrossellEvolutionSwipeEventBus() = CrossellEvolutionSwipeEventBus

}
