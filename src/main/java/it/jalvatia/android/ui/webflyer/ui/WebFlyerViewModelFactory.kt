/*
 * Builds WebFlyerViewModel by hand inside the create() that takes creation extras, wiring remote
 * config readers, the tracker, repositories, location and permission helpers, and tooltip and
 * session helpers borrowed from the viewer. Each create() call constructs new instances of the
 * classes built here. CategoriesRepository, RetailersRepository and the API orchestration come
 * from their shared getters. The view model receives Dispatchers.IO as its dispatcher.
 */
package it.jalvatia.android.ui.webflyer.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.melretec.common.remoteconfig.RemoteConfigManager
import com.melretec.sftracker.dvc.SfTrackerDvc
import com.melretec.sftracker.dvc.flyerwebview.FlyerWebViewSession
import it.jalvatia.android.analytics.trackingevents.domain.GetFlyerOpenWebViewEventUseCase
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepositoryImpl
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreOfFlyerUseCase
import it.jalvatia.android.ui.viewer.nextbrochurebutton.NextBrochureButtonConfigProviderImpl
import it.jalvatia.android.ui.viewer.viewerfragment.data.ViewerPreferencesRepositoryImpl
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.controller.ViewerDiscoveryController
import it.jalvatia.android.ui.viewer.viewerfragment.event.WrapSessionHelper
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetNextFlyerUseCaseImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ShouldShowTooltipUseCaseImpl
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdaterImpl
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapperImpl
import it.jalvatia.android.ui.webflyer.domain.GetNextBrochureABTestValueUseCase
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.location.getLocationHandler
import it.jalvatia.android.utils.permissions.domain.IsForegroundFineLocationPermissionGrantedUseCase
import it.jalvatia.android.utils.remoteconfig.NextBrochureButtonRemoteConfig
import kotlinx.coroutines.Dispatchers

/**
 * Builds the web flyer's view model; its flyer, category and retailer come from the screen's
 * intent extras through the saved state. The tooltip is read and marked shown in the viewer's
 * preferences, as the viewer does.
 */
class WebFlyerViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Needed because the built WebFlyerViewModel is returned as the generic T; the require on the
     * next line limits which requested classes reach that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom passes for WebFlyerViewModel and its supertypes such as ViewModel; any
        // other class makes require throw IllegalArgumentException with this message.
        require(modelClass.isAssignableFrom(WebFlyerViewModel::class.java)) { "Unknown ViewModel class" }
        // The application context goes to the preferences repository and the permission check, so
        // neither keeps the context given to the factory, which may be an activity.
        val appContext = context.applicationContext
        // One tracker instance is passed both to the FlyerWebViewSession and to the view model, so
        // both report through it.
        val sfTracker = SfTrackerDvc.getInstance()
        // Built once and passed to both the tooltip check and the tooltip updater, so marking a
        // tooltip as shown and the later check go through the same repository.
        val viewerPreferencesRepository = ViewerPreferencesRepositoryImpl(appContext)
        // Only the tooltip check uses this button config; the A/B test use case reads its own
        // RemoteConfigManager.
        val nextBrochureButtonConfig = NextBrochureButtonConfigProviderImpl(NextBrochureButtonRemoteConfig(RemoteConfigManager()))
        // The savedStateHandle argument comes from extras.createSavedStateHandle(), which needs
        // the creation extras, so this overload is the one that builds the view model.
        return WebFlyerViewModel(
            getNextBrochureABTestValueUseCase = GetNextBrochureABTestValueUseCase(RemoteConfigManager()),
            session = FlyerWebViewSession(sfTracker),
            getNextFlyerUseCase = GetNextFlyerUseCaseImpl(
                locationHandler = getLocationHandler(),
                flyerCrossellRepository = FlyerCrossellRepositoryImpl(
                    crossSellPersonalizedABTest = CrossSellPersonalizedABTest(),
                    crossSellPersonalizedABTestM2 = CrossSellPersonalizedABTestM2(),
                    apiOrchestration = ApiOrchestratorProvider.apiOrchestration,
                ),
            ),
            categoriesRepository = CategoriesRepository.get(),
            savedStateHandle = extras.createSavedStateHandle(),
            getNearestStoreUseCase = GetNearestStoreOfFlyerUseCase(),
            isForegroundFineLocationPermissionGrantedUseCase = IsForegroundFineLocationPermissionGrantedUseCase(appContext),
            retailersRepository = RetailersRepository.get(),
            apiOrchestration = ApiOrchestratorProvider.apiOrchestration,
            sfTracker = sfTracker,
            locationHandler = getLocationHandler(),
            shouldShowTooltipUseCase = ShouldShowTooltipUseCaseImpl(
                getNextBrochureButtonConfigUseCase = nextBrochureButtonConfig,
                discoveryController = ViewerDiscoveryController(),
                viewerPreferencesRepository = viewerPreferencesRepository,
            ),
            setTooltipShownUseCase = ViewerPreferencesUpdaterImpl(viewerPreferencesRepository = viewerPreferencesRepository),
            gdprPersistence = GdprPersistenceImpl(),
            getFlyerOpenWebViewEventUseCase = GetFlyerOpenWebViewEventUseCase(getLocationHandler()),
            viewerPreferenceWrapper = ViewerPreferenceWrapperImpl(),
            wrapSessionHelper = WrapSessionHelper(),
            dispatcher = Dispatchers.IO,
        ) as T
    }
}
