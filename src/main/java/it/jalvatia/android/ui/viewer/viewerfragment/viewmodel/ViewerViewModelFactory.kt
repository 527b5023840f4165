/*
 * Builds the viewer view model and the object graph it needs. One tracker instance feeds a payload
 * provider and an event tracker. That event tracker is shared by the session adapter, the flyer
 * use cases and the notify, flyer link and double-tap use cases, so viewer events from these paths
 * follow the same payload copy rules. Remote config adapters supply the ad and next-brochure
 * settings, and the preferences repository backs both the tooltip check and the tooltip update.
 * The shared view models and the status callback pass through unchanged.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melretec.common.remoteconfig.RemoteConfigManager
import com.melretec.sftracker.dvc.SfTrackerDvc
import com.melretec.sftracker.dvc.viewer.ViewerPayloadProvider

import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.RetailerContractImpl
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.sftracker.SfTrackerAdapter
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepositoryImpl
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreOfFlyerUseCase
import it.jalvatia.android.ui.viewer.admob.model.AdMobConfigProviderImpl
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaConfigProviderImpl
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaHolder
import it.jalvatia.android.ui.viewer.nextbrochurebutton.NextBrochureButtonConfigProviderImpl
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.data.ViewerPreferencesRepository
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.controller.ViewerDiscoveryController
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventTracker
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.CategoryProvider
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.NotifyFlyerViewedUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.NextBrochureButtonVisibilityImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.OpenProductDetailUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ShouldShowTooltipUseCaseImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerFlyerUseCases
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdaterImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.DoubleTapZoomUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetFlyerGibUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetNextFlyerUseCaseImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerUseCases
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2
import it.jalvatia.android.utils.location.getLocationHandler
import it.jalvatia.android.utils.remoteconfig.AdvRetailerMediaRemoteConfigAdapter
import it.jalvatia.android.utils.remoteconfig.NextBrochureButtonRemoteConfig
import it.jalvatia.android.utils.remoteconfig.RemoteConfigAdapter

/**
 * Holds what the hosting screen supplies: the two shared view models, an optional flyer id from a
 * push, a status callback, and the preferences and category providers. Everything else is built
 * anew inside createViewModel on each successful create call.
 */
@Suppress("TooManyFunctions")
internal class ViewerViewModelFactory(
    private val viewerSharedViewModel: ViewerSharedViewModel,
    private val viewerFragmentSharedViewModel: ViewerFragmentSharedViewModel,
    private val pushFlyerId: Long?,
    private val updateCurrentStatus: (ViewerStatus) -> Unit,
    private val viewerPreferencesRepository: ViewerPreferencesRepository,
    private val getCategoryByRetailerIdUseCase: CategoryProvider,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts ViewerViewModel itself or any supertype such as ViewModel, and then
     * a fresh graph is built. Any other class, including an unrelated ViewModel subclass, ends in
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewerViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime; the isAssignableFrom check
            // above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return createViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    private fun createViewModel(): ViewerViewModel {
        val sfTracker = SfTrackerDvc.getInstance()

        // PayloadCopier decides which fields carry over each time the provider makes a new payload
        // from a previous one.
        val payloadFactory = ViewerPayloadProvider.create(sfTracker, PayloadCopier)

        val location = getLocationHandler()

        // The events callback is an empty lambda, so this tracker is given no extra handler for
        // its events.
        val eventTracker =
            ViewerEventTracker(
                tracker = sfTracker,
                payloadFactory = payloadFactory,
                location = location,
                eventsCallback = {},
            )

        // This adapter wraps the same event tracker and is passed to the view model as its session
        // lifecycle.
        val viewerTracker = SfTrackerAdapter(eventTracker)
        // Each remote config adapter gets its own RemoteConfigManager, and only the resulting
        // config values are passed on, not the providers.
        val adMobConfig =
            AdMobConfigProviderImpl(RemoteConfigAdapter(RemoteConfigManager())).config
        val advRetailerMediaConfig =
            AdvRetailerMediaConfigProviderImpl(AdvRetailerMediaRemoteConfigAdapter(RemoteConfigManager())).config
        val advRetailerMediaHolder = AdvRetailerMediaHolder()
        val retailerContractModel =
            RetailerContractImpl(repository = RetailersRepository.get())
        // The same shopping list use case is shared by the flyer use cases and the view model.
        val shoppingListUseCase =
            GetNearestStoreOfFlyerUseCase(
                locationHandler = getLocationHandler(),
            )

        // The flyer use cases receive the shared view model's viewer state and retail-media
        // readiness holders, so the state they set lands in the shared view model and not in the
        // view model built here.
        val flyerUseCases =
            ViewerFlyerUseCases(
                viewerState = viewerSharedViewModel.viewerState,
                mutableRetailMediaReady = viewerSharedViewModel.retailMediaReady,
                eventTracker = eventTracker,
                advRetailerMediaHolder = advRetailerMediaHolder,
                retailerContractModel = retailerContractModel,
                shoppingListUseCase = shoppingListUseCase,
            )

        // Groups the flyer use cases with the per-action use cases. The notify, flyer link and
        // double-tap use cases report through the same event tracker, while the product-detail use
        // case is built without one.
        val viewerUseCases =
            ViewerUseCases(
                flyerUseCases = flyerUseCases,
                notifyFlyerViewed =
                    NotifyFlyerViewedUseCase(
                        viewerEventHandler = eventTracker,
                    ),
                openProductDetail = OpenProductDetailUseCase(),
                getFlyerGib =
                    GetFlyerGibUseCase(
                        viewerEventHandler = eventTracker,
                    ),
                doubleTapZoom =
                    DoubleTapZoomUseCase(
                        viewerEventHandler = eventTracker,
                    ),
            )

        // One next-brochure remote config feeds two separate config providers, one for the tooltip
        // check and one for the shimmer visibility, so both read the same settings.
        val preferencesRemoteConfig = NextBrochureButtonRemoteConfig(RemoteConfigManager())
        val shouldShowTooltipUseCase = ShouldShowTooltipUseCaseImpl(
            getNextBrochureButtonConfigUseCase = NextBrochureButtonConfigProviderImpl(preferencesRemoteConfig),
            discoveryController = ViewerDiscoveryController(),
            viewerPreferencesRepository = viewerPreferencesRepository,
        )
        // The updater is given the same preferences repository as the tooltip check above.
        val viewerPreferencesUpdater =
            ViewerPreferencesUpdaterImpl(viewerPreferencesRepository = viewerPreferencesRepository)
        val nextBrochureButtonVisibility = NextBrochureButtonVisibilityImpl(
            getNextBrochureButtonConfigUseCase = NextBrochureButtonConfigProviderImpl(preferencesRemoteConfig),
        )

        // The next-flyer use case gets its own location handler and a crossell repository built
        // with both personalization A/B tests and the shared API orchestration.
        return ViewerViewModel(
            viewerUseCases = viewerUseCases,
            viewerEventHandler = eventTracker,
            sessionLifecycle = viewerTracker,
            pushFlyerId = pushFlyerId,
            updateCurrentStatus = updateCurrentStatus,
            viewerSharedViewModel = viewerSharedViewModel,
            viewerFragmentSharedViewModel = viewerFragmentSharedViewModel,
            getNextFlyerUseCase = GetNextFlyerUseCaseImpl(
                locationHandler = getLocationHandler(),
                flyerCrossellRepository = FlyerCrossellRepositoryImpl(
                    crossSellPersonalizedABTest = CrossSellPersonalizedABTest(),
                    crossSellPersonalizedABTestM2 = CrossSellPersonalizedABTestM2(),
                    apiOrchestration = ApiOrchestratorProvider.apiOrchestration,
                ),
            ),
            getCategoryByRetailerIdUseCase = getCategoryByRetailerIdUseCase,
            advDfpBannerConfig = adMobConfig,
            advRetailerMediaConfig = advRetailerMediaConfig,
            advRetailerMediaIsEnabledUseCase = AdvRetailerMediaHolder(),
            getNearestStoreUseCase = shoppingListUseCase,
            shouldShowTooltipUseCase = shouldShowTooltipUseCase,
            setTooltipShownUseCase = viewerPreferencesUpdater,
            shouldEnableShimmerInViewerUseCase = nextBrochureButtonVisibility,
        )
    }
}
