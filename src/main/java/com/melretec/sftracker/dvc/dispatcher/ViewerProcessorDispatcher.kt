/*
 * Gathers processors for viewer, search, map, video, stories, push, reviews, preferences and many
 * other areas, and hands them to the ProcessorDispatcher base class through processors. All of
 * them are built from the same ViewerProcessorAdapter, so that one object is the shared dependency
 * behind every listed processor. The list is rebuilt on each read of the property, so the base
 * class or any other caller gets new instances every time unless it keeps a list.
 */
package com.melretec.sftracker.dvc.dispatcher

import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.cardpluslanding.processor.CardPlusLandingProcessorC
import com.melretec.sftracker.dvc.cardplustouchpoints.processor.CardPlusTouchpointsProcessor
import com.melretec.sftracker.dvc.country.processor.CountryProcessorC
import com.melretec.sftracker.dvc.discovery.DiscoveryProcessorB
import com.melretec.sftracker.dvc.dominationpage.processor.DominationPageProcessor
import com.melretec.sftracker.dvc.emptystate.processor.EmptyStateProcessorC
import com.melretec.sftracker.dvc.flyercrossell.processor.FlyerCrossSellProcessorB
import com.melretec.sftracker.dvc.flyerwebview.processor.FlyerWebViewProcessorC
import com.melretec.sftracker.dvc.flyergibs.processor.FlyerGibsProcessorB
import com.melretec.sftracker.dvc.gdpr.processor.GdprProcessorC
import com.melretec.sftracker.dvc.leavereview.processor.LeaveReviewProcessor
import com.melretec.sftracker.dvc.map.processor.MapProcessor
import com.melretec.sftracker.dvc.membergetmember.processor.MemberGetMemberProcessor
import com.melretec.sftracker.dvc.memopreview.processor.MemoPreviewProcessor
import com.melretec.sftracker.dvc.onboarding.processor.OnboardingProcessorC
import com.melretec.sftracker.dvc.preferences.processor.PreferencesProcessor
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailersProcessorD
import com.melretec.sftracker.dvc.productlist.processor.ProductListProcessor
import com.melretec.sftracker.dvc.push.processor.PushProcessor
import com.melretec.sftracker.dvc.registration.processor.RegistrationProcessorB
import com.melretec.sftracker.dvc.retailerdetail.processor.RetailerDetailProcessor
import com.melretec.sftracker.dvc.retailermedia.processor.RetailerMediaProcessor
import com.melretec.sftracker.dvc.search.processor.SearchProcessorB
import com.melretec.sftracker.dvc.searchfilters.processor.SearchFiltersProcessor
import com.melretec.sftracker.dvc.searchresults.processor.SearchResultsProcessor
import com.melretec.sftracker.dvc.sessionevent.processor.SessionEventProcessor
import com.melretec.sftracker.dvc.shoppinglist.processor.ShoppingListProcessorB
import com.melretec.sftracker.dvc.stories.processor.StoriesProcessor
import com.melretec.sftracker.dvc.storecarousel.processor.StoreCarouselProcessor
import com.melretec.sftracker.dvc.userlocationmode.processor.UserLocationModeProcessorC
import com.melretec.sftracker.dvc.userpermission.processor.UserPermissionProcessorC
import com.melretec.sftracker.dvc.video.processor.VideoProcessor
import com.melretec.sftracker.dvc.viewability.processor.ViewabilityProcessor
import com.melretec.sftracker.dvc.viewer.flyerinsert.FlyerInsertProcessor
import com.melretec.sftracker.dvc.viewer.processor.ViewerProcessorD
import com.melretec.sftracker.dvc.viewer.processor.ViewerProcessorE

/**
 * The adapter is held privately and used only to construct processors in the getter. The class
 * keeps no other state, and everything else it does is inherited from ProcessorDispatcher.
 */
class ViewerProcessorDispatcher(private val adapter: ViewerProcessorAdapter) : ProcessorDispatcher() {

    /**
     * Each read creates thirty-six processors, with ViewerProcessorE listed before
     * ViewerProcessorD and both variants present. A processor added here needs a constructor that
     * accepts a ViewerProcessorAdapter or one of its supertypes, and removing a processor also
     * means dropping its import. Because the getter allocates every processor on each read,
     * reading processors repeatedly repeats that construction cost each time.
     */
    override val processors: List<Processor>
        get() = listOf(
            ViewabilityProcessor(adapter),
            RegistrationProcessorB(adapter),
            FlyerGibsProcessorB(adapter),
            ProductListProcessor(adapter),
            ViewerProcessorE(adapter),
            UserPermissionProcessorC(adapter),
            UserLocationModeProcessorC(adapter),
            RetailerDetailProcessor(adapter),
            GdprProcessorC(adapter),
            FlyerInsertProcessor(adapter),
            ShoppingListProcessorB(adapter),
            PreferredRetailersProcessorD(adapter),
            ViewerProcessorD(adapter),
            CardPlusLandingProcessorC(adapter),
            CardPlusTouchpointsProcessor(adapter),
            SearchProcessorB(adapter),
            VideoProcessor(adapter),
            SessionEventProcessor(adapter),
            SearchFiltersProcessor(adapter),
            SearchResultsProcessor(adapter),
            StoreCarouselProcessor(adapter),
            MemberGetMemberProcessor(adapter),
            DominationPageProcessor(adapter),
            MemoPreviewProcessor(adapter),
            MapProcessor(adapter),
            PushProcessor(adapter),
            StoriesProcessor(adapter),
            CountryProcessorC(adapter),
            OnboardingProcessorC(adapter),
            LeaveReviewProcessor(adapter),
            EmptyStateProcessorC(adapter),
            FlyerCrossSellProcessorB(adapter),
            FlyerWebViewProcessorC(adapter),
            DiscoveryProcessorB(adapter),
            RetailerMediaProcessor(adapter),
            PreferencesProcessor(adapter),
        )
}
