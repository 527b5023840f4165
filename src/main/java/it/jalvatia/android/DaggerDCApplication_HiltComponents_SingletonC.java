/*
 * Wires the app's dependency graph into a tree of components. A builder takes the modules, insists
 * on the application-context module and makes default instances of the rest, then creates the
 * singleton component. That component hands out builders for the activity-retained and service
 * components. Activity, fragment, view-model and view components are built below those, and each
 * child keeps references to all its ancestors so it can reach their bindings. Most objects are
 * built anew on every request by private factory methods. Only a few are cached: four app-wide
 * objects and the retained lifecycle through DoubleCheck, and sixteen per-fragment assisted
 * factories through SingleCheck.
 */
package it.jalvatia.android;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melretec.ads.ghostover.GhostOverHandlerImpl;
import com.melretec.ads.ghostover.contract.GhostOverContractImpl;
import com.melretec.ads.ghostover.di.GhostOverModule;
import com.melretec.ads.ghostover.di.GhostOverModule_ProvideGhostOverConfigDataFactory;
import com.melretec.ads.ghostover.di.GhostOverModule_ProvideGhostOverContractImplFactory;
import com.melretec.ads.ghostover.di.GhostOverModule_ProvideGhostOverLibImplFactory;
import com.melretec.ads.ghostover.di.GhostOverModule_ProvideGhostOverRemoteConfigFactory;
import com.melretec.ads.ghostover.di.GhostOverModule_ProvidesDispatcherFactory;
import com.melretec.ads.ghostover.remoteconfig.GhostOverConfigData;
import com.melretec.ads.ghostover.remoteconfig.GhostOverRemoteConfig;
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl;
import com.melretec.core.sftracker.ImpressionIdentifier;
import com.melretec.location.country.CountryManager;
import com.melretec.location.country.data.SupportedCountriesImpl;
import com.melretec.location.country.factory.CountryFactory;
import com.melretec.location.country.resources.ResourceManager;
import com.melretec.location.di.country.CountryModule;
import com.melretec.location.di.country.CountryModule_ProvideCountryFactoryFactory;
import com.melretec.location.di.country.CountryModule_ProvideCountryManagerFactory;
import com.melretec.location.di.country.CountryModule_ProvideResourceManagerFactory;
import com.melretec.location.di.location.LocationModule;
import com.melretec.location.di.location.LocationModule_ProvideLocationBannerIsShowFactory;
import com.melretec.location.di.location.LocationModule_ProvideLocationRemoteConfigFactory;
import com.melretec.location.di.location.LocationModule_ProvideObserveLocationTypeUpdateFactory;
import com.melretec.location.di.location.LocationModule_ProvidePositionCoreFactory;
import com.melretec.networking.ApiOrchestration;
import com.melretec.networking.service.domination.DominationServiceDao;
import com.melretec.networking.service.flyer.FlyerServiceDao;
import com.melretec.resources.PropertyFileReader;
import com.melretec.resources.di.PropertiesModule;
import com.melretec.resources.di.PropertiesModule_ProvidePropertyFileReaderFactory;
import com.melretec.sftracker.base.SFTracker;
import com.melretec.sftracker.dvc.flyerbycategory.FlyerByCategorySession;
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession;
import com.melretec.sftracker.dvc.highlight.HighlightSession;
import com.melretec.sftracker.dvc.playlist.GibGroupRequester;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import it.jalvatia.android.category.contract.model.Category;
import it.jalvatia.android.data.flyereasybuy.FlyerEasyBuyValidatorImpl;
import it.jalvatia.android.data.flyereasybuy.FlyersEasyBuyRepositoryImpl;
import it.jalvatia.android.data.remote.UriHelper;
import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider;
import it.jalvatia.android.di.CoreModule;
import it.jalvatia.android.di.CoreModule_ProvideApiOrchestrationFactory;
import it.jalvatia.android.di.CoreModule_ProvideContentUrlProviderImplFactory;
import it.jalvatia.android.di.CoreModule_ProvideDateWithoutTimeFactory;
import it.jalvatia.android.di.CoreModule_ProvideHasConnectionFactory;
import it.jalvatia.android.di.CoreModule_ProvideIoCoroutinesDispatcherFactory;
import it.jalvatia.android.di.CoreModule_ProvideNetworkConnectionEventBusFactory;
import it.jalvatia.android.di.CoreModule_ProvideObserveNetworkingConnectionFactory;
import it.jalvatia.android.di.CoreModule_ProvidePreferencesDataStoreFactory;
import it.jalvatia.android.di.CoreModule_ProvideSFTrackerFactory;
import it.jalvatia.android.di.CoreModule_ProvideUpdateApplicationFactory;
import it.jalvatia.android.di.CoreModule_ProvideUtmSourceFactory;
import it.jalvatia.android.di.addons.AddonsDaoModule_ProvideStoryDaoFactory;
import it.jalvatia.android.di.addons.AddonsModule;
import it.jalvatia.android.di.addons.AddonsModule_ProvideAddonPositionLogicFactory;
import it.jalvatia.android.di.addons.AddonsModule_ProvideDefaultPositionBannerFactory;
import it.jalvatia.android.di.addons.AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory;
import it.jalvatia.android.di.addons.AddonsModule_ProvideDominationServiceDaoFactory;
import it.jalvatia.android.di.addons.AddonsModule_ProvideMemberGetMemberUtilsImplFactory;
import it.jalvatia.android.di.bluetooth.BluetoothModule;
import it.jalvatia.android.di.bluetooth.BluetoothModule_ProvideBluetoothRemoteConfigFactory;
import it.jalvatia.android.di.bluetooth.BluetoothModule_ProvideBluetoothSessionControllerFactory;
import it.jalvatia.android.di.cardplus.CardplusModule;
import it.jalvatia.android.di.cardplus.CardplusModule_ProvideCardplusContractFactory;
import it.jalvatia.android.di.category.CategoryModule;
import it.jalvatia.android.di.category.CategoryModule_ProvideCategoriesRepositoryFactory;
import it.jalvatia.android.di.category.CategoryModule_ProvideFlyerByCategorySessionFactory;
import it.jalvatia.android.di.crossell.CrossellModule;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideAdvertisePolicyImplFactory;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideCrossSellPersonalizedABTestFactory;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideCrossellEventHandlerImplFactory;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory;
import it.jalvatia.android.di.crossell.CrossellModule_ProvideCrossellSessionFactory;
import it.jalvatia.android.di.facebook.FacebookModule;
import it.jalvatia.android.di.facebook.FacebookModule_ProvideFacebookRemoteConfigFactory;
import it.jalvatia.android.di.facebook.FacebookModule_ProvideFacebookSessionControllerFactory;
import it.jalvatia.android.di.flyer.FlyerModule;
import it.jalvatia.android.di.flyer.FlyerModule_ProvideFlyerServiceDaoFactory;
import it.jalvatia.android.di.highlight.HighlightModule;
import it.jalvatia.android.di.highlight.HighlightModule_ProvideHighlightSessionFactory;
import it.jalvatia.android.di.highlight.HighlightModule_ProvideNativeAdsRemoteConfigFactory;
import it.jalvatia.android.di.main.MainModule;
import it.jalvatia.android.di.main.MainModule_ProvideWrapGoogleApiAvailabilityFactory;
import it.jalvatia.android.di.main.ShareMainModule;
import it.jalvatia.android.di.main.ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory;
import it.jalvatia.android.di.main.ShareMainModule_ProvideShoppingListDiscoveryControllerFactory;
import it.jalvatia.android.di.permissions.PermissionsModule;
import it.jalvatia.android.di.permissions.PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory;
import it.jalvatia.android.di.permissions.PermissionsModule_ProvidePermissionEventBusCoroutinesFactory;
import it.jalvatia.android.di.permissions.PermissionsModule_ProvidePermissionUtilsImplFactory;
import it.jalvatia.android.di.permissions.PermissionsModule_ProvideRequestPermissionRemoteConfigFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerDaoModule;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideApiEngineEventBusFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideSourceRetailersFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideSyncPreferredRetailersFactory;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory;
import it.jalvatia.android.di.sequential.SequentialModule;
import it.jalvatia.android.di.sequential.SequentialModule_ProvideSequentialEventBusFactory;
import it.jalvatia.android.di.shoppinglist.ShoppingListModule;
import it.jalvatia.android.di.shoppinglist.ShoppingListModule_ProvideShoppingListItemDaoFactory;
import it.jalvatia.android.di.shoppinglist.ShoppingListModule_ProvideShoppingListItemExpiringImplFactory;
import it.jalvatia.android.di.uri.UriModule;
import it.jalvatia.android.di.uri.UriModule_ProvideUriHelperFactory;
import it.jalvatia.android.retailer.contract.model.Retailer;
import it.jalvatia.android.retailer.feature.di.RetailerModule;
import it.jalvatia.android.retailer.feature.di.RetailerModule_ProvideRetailerRepositoryFactory;
import it.jalvatia.android.session.SessionPreferenceImpl;
import it.jalvatia.android.ui.cardplus.CpLandingActivity;
import it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar.CategoryTabBarDiscoveryPreferencesImpl;
import it.jalvatia.android.ui.common.repositories.NativeAdFetchPolicy;
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcher;
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCardRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepository;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselOfNearestStoresSourceImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselOfStoriesSourceImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CtaBoxRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.FlyerXlCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.FlyersGridRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.MemberGetMemberRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository;
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepository;
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepository;
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.domination.DominationCarouselRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.utils.CtaBoxCopyProviderImpl;
import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtilsImpl;
import it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment;
import it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment_MembersInjector;
import it.jalvatia.android.ui.flyerbycategory.FlyersCategoryActivity;
import it.jalvatia.android.ui.flyerbycategory.viewmodel.FlyersByCategoryViewModel;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibCoroutinesProviderImpl;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProvider;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl;
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler;
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewActivity;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewFeedbackSender;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.mainscreen.MainActivity;
import it.jalvatia.android.ui.mainscreen.MainActivity_MembersInjector;
import it.jalvatia.android.ui.mainscreen.MainViewModel;
import it.jalvatia.android.ui.mainscreen.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.mainscreen.WrapGoogleApiAvailabilityImpl;
import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic;
import it.jalvatia.android.ui.mainscreen.bluetooth.preferences.BluetoothPreferenceWrapperImpl;
import it.jalvatia.android.ui.mainscreen.bluetooth.session.BluetoothSessionController;
import it.jalvatia.android.ui.mainscreen.category.CategoriesFragment;
import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy;
import it.jalvatia.android.ui.mainscreen.data.AdvertiseRequestProvider;
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment;
import it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment_MembersInjector;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.AddonsRepositoryByCategoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.AddonsRepositoryByMuidImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepository;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.NewHomeContentRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository;
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.FlyerHighlightViewModel;
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellViewModel;
import it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel;
import it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionController;
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionPreferenceImpl;
import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialController;
import it.jalvatia.android.ui.preferredretailers.PreferredRetailersFragment;
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepositoryImpl;
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers;
import it.jalvatia.android.ui.preferredretailers.usecases.NotificationEnabledCheckerUseCaseImpl;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.SwitchNotificationUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase;
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel;
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.preferredretailers.wrap.WrapPreferredRetailersActivity;
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity;
import it.jalvatia.android.ui.search.engine.source.SourceRetailers;
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailSessionListener;
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsActivity;
import it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment;
import it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment_MembersInjector;
import it.jalvatia.android.ui.search.retailerdetails.viewmodel.RetailerDetailsViewModel;
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListItemRepositoryImpl;
import it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity;
import it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog.BackgroundPermissionDialogController;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.data.AskPermissionRepositoryImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.data.GetLogoForRetailerRepositoryImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.data.LogicDefaultRetailerListImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.data.OnBoardingDefaultRetailersRepositoryImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.AskPermissionNotificationUseCaseImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.GetDefaultRetailersUseCaseImpl;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.ChooseRetailersFragment;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenViewModel;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.SearchRetailersActivity;
import it.jalvatia.android.ui.stories.all.AllStoriesActivity;
import it.jalvatia.android.ui.stories.all.AllStoriesViewModel;
import it.jalvatia.android.ui.stories.all.AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import it.jalvatia.android.ui.viewer.admob.ContentUrlProviderImpl;
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment;
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment_MembersInjector;
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandlerImpl;
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity;
import it.jalvatia.android.ui.viewer.viewerfragment.view.ViewerFragment;
import it.jalvatia.android.ui.wrapper.MemberGetMemberPreferencesWrapperImpl;
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl;
import it.jalvatia.android.utils.remoteconfig.CrossellEvolutionRemoteConfig;
import it.jalvatia.android.utils.remoteconfig.FlyersHighlightRemoteConfig;
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig;
import it.jalvatia.android.utils.remoteconfig.OnboardingRetailersRemoteConfig;
import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfig;
import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfigData;
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao;
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDaoFactoryImpl;
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao;
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactoryImpl;
import it.jalvatia.dataaccess.entity.stories.StoryDao;
import it.jalvatia.dataaccess.entity.stories.StoryDaoFactoryImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

/**
 * Entry point to the graph. The private constructor stops instances of this outer class, so the
 * static builder method is the only way to reach a component.
 */
@DaggerGenerated
public final class DaggerDCApplication_HiltComponents_SingletonC {
  private DaggerDCApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh, independent Builder. No component exists until that builder's build
   * method runs, and two builders never share state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root component is made. Only the application-context
   * module has no default. Leaving any other setter uncalled makes build create a new instance of
   * that module with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * These module fields stay null until a setter or build fills them. Build reads them in the
     * order the root component's constructor expects.
     */
    private CategoryModule categoryModule;

    private CoreModule coreModule;

    private CountryModule countryModule;

    private LocationModule locationModule;

    private PropertiesModule propertiesModule;

    private RetailerModule retailerModule;

    private UriModule uriModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module never
     * reaches the component. Calling a setter twice keeps only the last module, and returning this
     * allows chained calls. The six setters below follow the same rule.
     */
    public Builder categoryModule(CategoryModule categoryModule) {
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder countryModule(CountryModule countryModule) {
      this.countryModule = Preconditions.checkNotNull(countryModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder propertiesModule(PropertiesModule propertiesModule) {
      this.propertiesModule = Preconditions.checkNotNull(propertiesModule);
      return this;
    }

    public Builder retailerModule(RetailerModule retailerModule) {
      this.retailerModule = Preconditions.checkNotNull(retailerModule);
      return this;
    }

    public Builder uriModule(UriModule uriModule) {
      this.uriModule = Preconditions.checkNotNull(uriModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the root component. Build writes the default modules back into this builder's
     * fields, so calling it a second time passes the very same module objects to a second
     * component. Example: the first build stores a new CoreModule in coreModule; the second build
     * finds it non-null and reuses it, and the two components then share that module object.
     */
    public DCApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule was never set. This happens
      // before any default is created, so a failed build leaves the other fields as they were.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are made only for modules still null, so a module supplied through a setter is
      // never replaced here.
      if (categoryModule == null) {
        this.categoryModule = new CategoryModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (countryModule == null) {
        this.countryModule = new CountryModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (propertiesModule == null) {
        this.propertiesModule = new PropertiesModule();
      }
      if (retailerModule == null) {
        this.retailerModule = new RetailerModule();
      }
      if (uriModule == null) {
        this.uriModule = new UriModule();
      }
      // The arguments follow the constructor's parameter order: category, core, country, location,
      // properties, retailer, uri, then the application-context module. Keep this order in step
      // with the constructor.
      return new SingletonComponentImpl(categoryModule, coreModule, countryModule, locationModule, propertiesModule, retailerModule, uriModule, applicationContextModule);
    }

    /**
     * Accepts the module argument only to reject null. The module is then dropped: no field holds
     * it and build never passes it on, so calling this method changes nothing in the graph.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }
  }

  /**
   * The root, app-wide component. It stores eight module references and four cached providers
   * (preferences DataStore, tracker, API orchestration, URI helper). All its other bindings come
   * from private methods that build a new object on each call. Every child component reaches these
   * members through the singletonComponentImpl reference it receives.
   */
  private static final class SingletonComponentImpl extends DCApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final CoreModule coreModule;

    private final CategoryModule categoryModule;

    private final PropertiesModule propertiesModule;

    private final LocationModule locationModule;

    private final CountryModule countryModule;

    private final RetailerModule retailerModule;

    private final UriModule uriModule;

    /**
     * A field initializer, so it is assigned before the constructor body runs. That is why
     * initialize can pass it to SwitchingProvider without seeing null. Child builders receive this
     * same reference to reach singleton bindings.
     */
    private final SingletonComponentImpl singletonComponentImpl = this;

    /**
     * Assigned once in initialize and only read afterwards. The nested component classes read
     * these fields directly, so every scope shares the same DataStore, tracker, API orchestration
     * and URI helper.
     */
    private Provider<DataStore<Preferences>> providePreferencesDataStoreProvider;

    private Provider<SFTracker> provideSFTrackerProvider;

    private Provider<ApiOrchestration> provideApiOrchestrationProvider;

    private Provider<UriHelper> provideUriHelperProvider;

    /**
     * Modules are stored before initialize runs. The switching providers created there read
     * coreModule, uriModule and applicationContextModule from this instance when first asked for a
     * value.
     */
    private SingletonComponentImpl(CategoryModule categoryModuleParam, CoreModule coreModuleParam,
        CountryModule countryModuleParam, LocationModule locationModuleParam,
        PropertiesModule propertiesModuleParam, RetailerModule retailerModuleParam,
        UriModule uriModuleParam, ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.coreModule = coreModuleParam;
      this.countryModule = countryModuleParam;
      this.propertiesModule = propertiesModuleParam;
      this.categoryModule = categoryModuleParam;
      this.retailerModule = retailerModuleParam;
      this.locationModule = locationModuleParam;
      this.uriModule = uriModuleParam;
      // The parameters passed to initialize are the same objects just stored in fields. Only the
      // provider fields depend on this call.
      initialize(categoryModuleParam, coreModuleParam, countryModuleParam, locationModuleParam, propertiesModuleParam, retailerModuleParam, uriModuleParam, applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CategoryModule categoryModuleParam, final CoreModule coreModuleParam,
        final CountryModule countryModuleParam, final LocationModule locationModuleParam,
        final PropertiesModule propertiesModuleParam, final RetailerModule retailerModuleParam,
        final UriModule uriModuleParam, final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider wraps each SwitchingProvider lazily. The first get runs the matching
      // switch case, caches the result under a lock, and every later get returns that same object.
      // For example, id 2 builds the ApiOrchestration once, and each repository afterwards shares
      // it. The ids 0 to 3 must match the cases in this component's SwitchingProvider, or get
      // throws AssertionError.
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonComponentImpl, 0));
      this.provideSFTrackerProvider = DoubleCheck.provider(new SwitchingProvider<SFTracker>(singletonComponentImpl, 1));
      this.provideApiOrchestrationProvider = DoubleCheck.provider(new SwitchingProvider<ApiOrchestration>(singletonComponentImpl, 2));
      this.provideUriHelperProvider = DoubleCheck.provider(new SwitchingProvider<UriHelper>(singletonComponentImpl, 3));
    }

    /**
     * Builds a new ResourceManager on each call and is not cached. It calls countryManager()
     * directly and again through countryFactory(). One call therefore builds two CountryManager
     * and two PropertyFileReader objects.
     */
    private ResourceManager resourceManager() {
      return CountryModule_ProvideResourceManagerFactory.provideResourceManager(countryModule, countryManager(), countryFactory(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Combines the category repository, the retailer repository and a fresh ResourceManager.
     * Following resourceManager(), each call here builds two CountryManager instances.
     * DFPNativeRequestProvider creation pays this cost each time.
     */
    private ContentUrlProviderImpl contentUrlProviderImpl() {
      return CoreModule_ProvideContentUrlProviderImplFactory.provideContentUrlProviderImpl(coreModule, CategoryModule_ProvideCategoriesRepositoryFactory.provideCategoriesRepository(categoryModule), RetailerModule_ProvideRetailerRepositoryFactory.provideRetailerRepository(retailerModule), resourceManager());
    }

    /**
     * Each call makes a new SupportedCountriesImpl and a new CountryManager, with the application
     * context taken from the context module.
     */
    private CountryFactory countryFactory() {
      return CountryModule_ProvideCountryFactoryFactory.provideCountryFactory(countryModule, new SupportedCountriesImpl(), countryManager(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call reads properties through a new PropertyFileReader and asks the core module for its
     * update-application value. Callers such as MainActivity injection and the retailer use cases
     * get their own CountryManager per call.
     */
    private CountryManager countryManager() {
      return CountryModule_ProvideCountryManagerFactory.provideCountryManager(countryModule, propertyFileReader(), CoreModule_ProvideUpdateApplicationFactory.provideUpdateApplication(coreModule));
    }

    /**
     * New session object per call. It wraps the cached tracker, so sessions made at different
     * times still report through one SFTracker.
     */
    private FlyerByCategorySession flyerByCategorySession() {
      return CategoryModule_ProvideFlyerByCategorySessionFactory.provideFlyerByCategorySession(categoryModule, provideSFTrackerProvider.get());
    }

    /**
     * Needs only the application context. View-model providers call it several times, once per
     * consumer, so each consumer holds its own repository object.
     */
    private GetLogoForRetailerRepositoryImpl getLogoForRetailerRepositoryImpl() {
      return new GetLogoForRetailerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Re-evaluated each time a RetailerDetailsViewModel is created, by passing the application
     * context to coreModule.checkIsTablet. The result is not cached here.
     */
    private boolean isTablet() {
      return coreModule.checkIsTablet(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Returns a Function0 that the caller invokes later. It is built from the location module's
     * remote config, the app context and a fresh CountryFactory, so each call builds one more
     * CountryManager.
     */
    private Function0<Boolean> locationBannerIsShow() {
      return LocationModule_ProvideLocationBannerIsShowFactory.provideLocationBannerIsShow(locationModule, LocationModule_ProvideLocationRemoteConfigFactory.provideLocationRemoteConfig(locationModule), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), countryFactory());
    }

    /**
     * Builds a new reader from the application context on each call. The reader feeds
     * CountryManager and is not shared between calls.
     */
    private PropertyFileReader propertyFileReader() {
      return PropertiesModule_ProvidePropertyFileReaderFactory.providePropertyFileReader(propertiesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The application class receives no field injection from this component, so the body is empty.
     */
    @Override
    public void injectDCApplication(DCApplication DCApplication) {
    }

    /**
     * Each call returns a new builder tied to this root. Each build on it creates a separate
     * activity-retained component with its own module instances.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(singletonComponentImpl);
    }

    /**
     * A new service builder per call. A service must be supplied before its build succeeds.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(singletonComponentImpl);
    }

    /**
     * Returns an empty immutable set, so this graph contributes no value for the
     * fragment-context-fix flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Creates activity-retained components that all point back to the same singleton component.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
      }

      /**
       * Creates fourteen fresh modules for every retained component. No module given to the root
       * builder is reused here, and two retained components never share these module objects.
       */
      @Override
      public DCApplication_HiltComponents.ActivityRetainedC build() {
        return new ActivityRetainedComponentImpl(singletonComponentImpl, new AddonsModule(), new BluetoothModule(), new CardplusModule(), new CrossellModule(), new FlyerModule(), new GhostOverModule(), new HighlightModule(), new LeaveReviewDiModule(), new PermissionsModule(), new PreferredRetailerModule(), new PreferredRetailerDaoModule(), new SequentialModule(), new ShareMainModule(), new ShoppingListModule());
      }
    }

    /**
     * Collects the Service before a service component can be made.
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private Service service;

      private ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
      }

      /**
       * Rejects null with NullPointerException. A later call replaces the stored service.
       */
      @Override
      public ServiceComponentBuilderImpl service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
      }

      /**
       * Throws IllegalStateException if service() was never called. Otherwise it builds a
       * component bound to the same root.
       */
      @Override
      public DCApplication_HiltComponents.ServiceC build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl(singletonComponentImpl, service);
      }
    }

    /**
     * Scope that outlives one activity instance. It keeps the fourteen modules made by its
     * builder, and one cached provider for the retained lifecycle. Its many private methods build
     * repositories, use cases and controllers anew on each call. The view-model, activity and
     * fragment components below call these methods through their activityRetainedComponentImpl
     * reference.
     */
    private static final class ActivityRetainedComponentImpl extends DCApplication_HiltComponents.ActivityRetainedC {
      private final LeaveReviewDiModule leaveReviewDiModule;

      private final PermissionsModule permissionsModule;

      private final GhostOverModule ghostOverModule;

      private final ShoppingListModule shoppingListModule;

      private final ShareMainModule shareMainModule;

      private final SequentialModule sequentialModule;

      private final BluetoothModule bluetoothModule;

      private final AddonsModule addonsModule;

      private final HighlightModule highlightModule;

      private final PreferredRetailerModule preferredRetailerModule;

      private final PreferredRetailerDaoModule preferredRetailerDaoModule;

      private final CardplusModule cardplusModule;

      private final FlyerModule flyerModule;

      private final CrossellModule crossellModule;

      private final SingletonComponentImpl singletonComponentImpl;

      /**
       * Set by a field initializer before the constructor body, so initialize can hand it to
       * SwitchingProvider and child builders without seeing null.
       */
      private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

      /**
       * Cached by DoubleCheck in initialize. Each retained component therefore has exactly one
       * ActivityRetainedLifecycle, returned on every call to getActivityRetainedLifecycle.
       */
      private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

      /**
       * Stores the parent and all fourteen modules before initialize. The cached provider and the
       * private factory methods read these fields later.
       */
      private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl,
          AddonsModule addonsModuleParam, BluetoothModule bluetoothModuleParam,
          CardplusModule cardplusModuleParam, CrossellModule crossellModuleParam,
          FlyerModule flyerModuleParam, GhostOverModule ghostOverModuleParam,
          HighlightModule highlightModuleParam, LeaveReviewDiModule leaveReviewDiModuleParam,
          PermissionsModule permissionsModuleParam,
          PreferredRetailerModule preferredRetailerModuleParam,
          PreferredRetailerDaoModule preferredRetailerDaoModuleParam,
          SequentialModule sequentialModuleParam, ShareMainModule shareMainModuleParam,
          ShoppingListModule shoppingListModuleParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.leaveReviewDiModule = leaveReviewDiModuleParam;
        this.permissionsModule = permissionsModuleParam;
        this.ghostOverModule = ghostOverModuleParam;
        this.shoppingListModule = shoppingListModuleParam;
        this.shareMainModule = shareMainModuleParam;
        this.sequentialModule = sequentialModuleParam;
        this.bluetoothModule = bluetoothModuleParam;
        this.addonsModule = addonsModuleParam;
        this.highlightModule = highlightModuleParam;
        this.preferredRetailerModule = preferredRetailerModuleParam;
        this.preferredRetailerDaoModule = preferredRetailerDaoModuleParam;
        this.cardplusModule = cardplusModuleParam;
        this.flyerModule = flyerModuleParam;
        this.crossellModule = crossellModuleParam;
        initialize(addonsModuleParam, bluetoothModuleParam, cardplusModuleParam, crossellModuleParam, flyerModuleParam, ghostOverModuleParam, highlightModuleParam, leaveReviewDiModuleParam, permissionsModuleParam, preferredRetailerModuleParam, preferredRetailerDaoModuleParam, sequentialModuleParam, shareMainModuleParam, shoppingListModuleParam);

      }

      /**
       * Each activity gets a new builder sharing this retained component. Activities created under
       * one retained scope reach the same retained-level state.
       */
      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
      }

      /**
       * Goes through the DoubleCheck provider. The first call creates the lifecycle and later
       * calls return that same object.
       */
      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provideActivityRetainedLifecycleProvider.get();
      }

      /**
       * Pairs the shared ApiOrchestration with the IO dispatcher the core module provides. A new
       * repository is built on each call.
       */
      private FlyersGridRepositoryImpl flyersGridRepositoryImpl() {
        return new FlyersGridRepositoryImpl(singletonComponentImpl.provideApiOrchestrationProvider.get(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
      }

      /**
       * Builds a new FlyerServiceDao and a new validator for each repository, so repositories
       * never share them.
       */
      private FlyersEasyBuyRepositoryImpl flyersEasyBuyRepositoryImpl() {
        return new FlyersEasyBuyRepositoryImpl(flyerServiceDao(), flyerEasyBuyValidatorImpl());
      }

      /**
       * Same inputs as the grid repository, the shared ApiOrchestration plus the IO dispatcher, in
       * a separate new instance.
       */
      private FlyerXlCoroutinesRepositoryImpl flyerXlCoroutinesRepositoryImpl() {
        return new FlyerXlCoroutinesRepositoryImpl(singletonComponentImpl.provideApiOrchestrationProvider.get(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
      }

      /**
       * Calls provideScreenResolution directly on the root's core module instead of through a
       * static factory class. The resolution is read at each creation.
       */
      private DominationCarouselRepositoryImpl dominationCarouselRepositoryImpl() {
        return new DominationCarouselRepositoryImpl(dominationServiceDao(), singletonComponentImpl.coreModule.provideScreenResolution());
      }

      /**
       * Each repository gets its own utilities object through memberGetMemberUtilsImpl().
       */
      private MemberGetMemberRepositoryImpl memberGetMemberRepositoryImpl() {
        return new MemberGetMemberRepositoryImpl(memberGetMemberUtilsImpl());
      }

      /**
       * Passes a new preferences wrapper and the shared ApiOrchestration to the addons module's
       * provider, once per call.
       */
      private MemberGetMemberUtilsImpl memberGetMemberUtilsImpl() {
        return AddonsModule_ProvideMemberGetMemberUtilsImplFactory.provideMemberGetMemberUtilsImpl(addonsModule, new MemberGetMemberPreferencesWrapperImpl(), singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * Each CtaBox repository triggers its own preferred-retailer repository, its own
       * shopping-list repository, each with its own DAO provider call, and a new copy provider.
       */
      private CtaBoxRepositoryImpl ctaBoxRepositoryImpl() {
        return new CtaBoxRepositoryImpl(preferredRetailerRepositoryImpl(), shoppingListItemRepositoryImpl(), new CtaBoxCopyProviderImpl());
      }

      /**
       * Combines the nearest-stores source, the stories source and the category repository.
       * AllStoriesViewModel and AllAddonsRequestDispatcherImpl each call this, so they hold
       * separate instances.
       */
      private CarouselCardRepositoryImpl carouselCardRepositoryImpl() {
        return new CarouselCardRepositoryImpl(carouselOfNearestStoresSourceImpl(), carouselOfStoriesSourceImpl(), CategoryModule_ProvideCategoriesRepositoryFactory.provideCategoriesRepository(singletonComponentImpl.categoryModule));
      }

      /**
       * Needs the shared ApiOrchestration, the location module's position core and a story DAO
       * obtained on this call.
       */
      private CarouselOfStoriesSourceImpl carouselOfStoriesSourceImpl() {
        return new CarouselOfStoriesSourceImpl(singletonComponentImpl.provideApiOrchestrationProvider.get(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), storyDao());
      }

      private CarouselOfNearestStoresSourceImpl carouselOfNearestStoresSourceImpl() {
        return new CarouselOfNearestStoresSourceImpl(singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * The addons module's provider receives the shared ApiOrchestration. Each call yields the
       * result of a new provider call.
       */
      private DominationServiceDao dominationServiceDao() {
        return AddonsModule_ProvideDominationServiceDaoFactory.provideDominationServiceDao(addonsModule, singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * The ResourceManager comes from the root's resourceManager(). Each provider built here
       * therefore builds two CountryManager objects underneath.
       */
      private FlyerGibCoroutinesProviderImpl flyerGibCoroutinesProviderImpl() {
        return new FlyerGibCoroutinesProviderImpl(singletonComponentImpl.provideApiOrchestrationProvider.get(), singletonComponentImpl.resourceManager(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
      }

      private AddonsRepositoryByCategoryImpl addonsRepositoryByCategoryImpl() {
        return new AddonsRepositoryByCategoryImpl(singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * The column count comes from the core module at each call. Category and retailer
       * repositories each get their own position logic from this method.
       */
      private AddonsPositionLogic addonsPositionLogic() {
        return AddonsModule_ProvideAddonPositionLogicFactory.provideAddonPositionLogic(addonsModule, singletonComponentImpl.coreModule.provideNumberOfColumns());
      }

      private AddonsRepositoryByMuidImpl addonsRepositoryByMuidImpl() {
        return new AddonsRepositoryByMuidImpl(singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * The single source for the preferred-retailer repository at this scope. Each call passes a
       * new DAO from preferredRetailersDao(), so use cases built in the same request hold
       * different repository objects.
       */
      private PreferredRetailerRepositoryImpl preferredRetailerRepositoryImpl() {
        return PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory.providePreferredRetailerRepositoryImpl(preferredRetailerModule, preferredRetailersDao());
      }

      /**
       * Hands a new PreferredRetailersDaoFactoryImpl to the DAO module's provider on every call.
       */
      private PreferredRetailersDao preferredRetailersDao() {
        return PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory.providePreferredRetailersDao(preferredRetailerDaoModule, new PreferredRetailersDaoFactoryImpl());
      }

      /**
       * Combines the retailer repository from the root's retailer module with the IO dispatcher.
       */
      private SourceRetailers sourceRetailers() {
        return PreferredRetailerModule_ProvideSourceRetailersFactory.provideSourceRetailers(preferredRetailerModule, RetailerModule_ProvideRetailerRepositoryFactory.provideRetailerRepository(singletonComponentImpl.retailerModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
      }

      /**
       * Builds a TurnOnAllNotificationsUseCase underneath. That chain calls
       * preferredRetailerRepositoryImpl() twice, once directly and once through
       * syncPreferredRetailers(), so one use case holds two repository requests.
       */
      private EnablePushPreferredRetailersUseCase enablePushPreferredRetailersUseCase() {
        return PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory.provideEnablePushPreferredRetailersUseCase(preferredRetailerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), turnOnAllNotificationsUseCase());
      }

      /**
       * Combines the app context, the module's origin impression identifier, a repository and a
       * CountryManager, each obtained on this call.
       */
      private AddPreferredRetailerUseCase addPreferredRetailerUseCase() {
        return PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory.provideAddPreferredRetailerUseCase(preferredRetailerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory.provideOriginImpressionIdentifier(preferredRetailerModule), preferredRetailerRepositoryImpl(), singletonComponentImpl.countryManager());
      }

      /**
       * Same inputs as the add use case except the application context. The view-model switch
       * cases get a new instance each time.
       */
      private RemovePreferredRetailerUseCase removePreferredRetailerUseCase() {
        return PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory.provideRemovePreferredRetailerUseCase(preferredRetailerModule, PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory.provideOriginImpressionIdentifier(preferredRetailerModule), preferredRetailerRepositoryImpl(), singletonComponentImpl.countryManager());
      }

      /**
       * Takes a repository directly and a second one inside the sync object. A trace for one call:
       * preferredRetailerRepositoryImpl() twice, preferredRetailersDao() twice, countryManager()
       * once.
       */
      private TurnOnAllNotificationsUseCase turnOnAllNotificationsUseCase() {
        return PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory.provideTurnOnAllNotificationsUseCase(preferredRetailerModule, preferredRetailerRepositoryImpl(), singletonComponentImpl.countryManager(), syncPreferredRetailers());
      }

      /**
       * Wraps a new remote-config wrapper instance. It is not cached, so each config-data request
       * starts from a fresh wrapper.
       */
      private ShowOnboardingRetailersRemoteConfig showOnboardingRetailersRemoteConfig() {
        return new ShowOnboardingRetailersRemoteConfig(new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Pairs the module's origin identifier with a repository obtained on this call.
       */
      private SyncPreferredRetailers syncPreferredRetailers() {
        return PreferredRetailerModule_ProvideSyncPreferredRetailersFactory.provideSyncPreferredRetailers(preferredRetailerModule, PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory.provideOriginImpressionIdentifier(preferredRetailerModule), preferredRetailerRepositoryImpl());
      }

      /**
       * Combines the Bluetooth module's remote config, a new preference wrapper, new permission
       * utilities, and the core module's Android S support value read at this call.
       */
      private BluetoothSessionController bluetoothSessionController() {
        return BluetoothModule_ProvideBluetoothSessionControllerFactory.provideBluetoothSessionController(bluetoothModule, BluetoothModule_ProvideBluetoothRemoteConfigFactory.provideBluetoothRemoteConfig(bluetoothModule), new BluetoothPreferenceWrapperImpl(), permissionUtilsImpl(), singletonComponentImpl.coreModule.provideSupportsAndroidS());
      }

      /**
       * Built from the application context, not an Activity, so it can be created at the retained
       * scope and used by activity-level controllers.
       */
      private PermissionUtilsImpl permissionUtilsImpl() {
        return PermissionsModule_ProvidePermissionUtilsImplFactory.providePermissionUtilsImpl(permissionsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
      }

      /**
       * Needs only the application context. PreferredRetailersViewModel gets a new checker per
       * creation.
       */
      private NotificationEnabledCheckerUseCaseImpl notificationEnabledCheckerUseCaseImpl() {
        return new NotificationEnabledCheckerUseCaseImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
      }

      /**
       * Each repository wraps a DAO obtained by its own provider call.
       */
      private ShoppingListItemRepositoryImpl shoppingListItemRepositoryImpl() {
        return new ShoppingListItemRepositoryImpl(shoppingListItemDao());
      }

      /**
       * Passes a new ShoppingListItemDaoFactoryImpl to the shopping-list module's provider on
       * every call.
       */
      private ShoppingListItemDao shoppingListItemDao() {
        return ShoppingListModule_ProvideShoppingListItemDaoFactory.provideShoppingListItemDao(shoppingListModule, new ShoppingListItemDaoFactoryImpl());
      }

      /**
       * Combines the context, a new FlyerServiceDao, a repository and a CountryManager. Three view
       * models call this, each getting a separate use case.
       */
      private GetAllPreferredRetailersUseCase getAllPreferredRetailersUseCase() {
        return PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory.provideGetAllPreferredRetailersUseCase(preferredRetailerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), flyerServiceDao(), preferredRetailerRepositoryImpl(), singletonComponentImpl.countryManager());
      }

      /**
       * The flyer module's provider receives the shared ApiOrchestration, once per call.
       */
      private FlyerServiceDao flyerServiceDao() {
        return FlyerModule_ProvideFlyerServiceDaoFactory.provideFlyerServiceDao(flyerModule, singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * Derives the data from a config object built on this call, so the remote config is read
       * through a fresh wrapper each time.
       */
      private ShowOnboardingRetailersRemoteConfigData showOnboardingRetailersRemoteConfigData() {
        return PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory.provideShowOnboardingRetailersRemoteConfigData(preferredRetailerModule, showOnboardingRetailersRemoteConfig());
      }

      /**
       * Combines a repository with the module's preferred-retailer identifier.
       */
      private SwitchNotificationUseCase switchNotificationUseCase() {
        return PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory.provideSwitchNotificationUseCase(preferredRetailerModule, preferredRetailerRepositoryImpl(), PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory.providePreferredRetailerIdentifier(preferredRetailerModule));
      }

      /**
       * Each session wraps the root's cached tracker. Crossell event handlers therefore report
       * through the same SFTracker.
       */
      private FlyerCrossellSession flyerCrossellSession() {
        return CrossellModule_ProvideCrossellSessionFactory.provideCrossellSession(crossellModule, (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());
      }

      /**
       * Built from a new GhostOver remote config on each call. Callers that need both config data
       * and a handler trigger this more than once.
       */
      private GhostOverConfigData ghostOverConfigData() {
        return GhostOverModule_ProvideGhostOverConfigDataFactory.provideGhostOverConfigData(ghostOverModule, ghostOverRemoteConfig());
      }

      private GhostOverRemoteConfig ghostOverRemoteConfig() {
        return GhostOverModule_ProvideGhostOverRemoteConfigFactory.provideGhostOverRemoteConfig(ghostOverModule, new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Calls provideGhostOverTags on the module instance directly, with config data obtained on
       * this call.
       */
      private List<String> listOfString() {
        return ghostOverModule.provideGhostOverTags(ghostOverConfigData());
      }

      /**
       * Pairs the library implementation from the module with the tag list, which triggers one
       * more config-data request.
       */
      private GhostOverHandlerImpl ghostOverHandlerImpl() {
        return new GhostOverHandlerImpl(GhostOverModule_ProvideGhostOverLibImplFactory.provideGhostOverLibImpl(ghostOverModule), listOfString());
      }

      /**
       * One contract requests config data twice: once directly and once inside the handler's tag
       * list, each from its own remote config. SharedViewModel and SequentialController each
       * request their own contract.
       */
      private GhostOverContractImpl ghostOverContractImpl() {
        return GhostOverModule_ProvideGhostOverContractImplFactory.provideGhostOverContractImpl(ghostOverModule, ghostOverConfigData(), ghostOverHandlerImpl());
      }

      /**
       * Takes the two A/B test values from the crossell module, plus the shared ApiOrchestration.
       */
      private FlyerCrossellRepositoryImpl flyerCrossellRepositoryImpl() {
        return new FlyerCrossellRepositoryImpl(CrossellModule_ProvideCrossSellPersonalizedABTestFactory.provideCrossSellPersonalizedABTest(crossellModule), CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory.provideCrossSellPersonalizedABTestM2(crossellModule), singletonComponentImpl.provideApiOrchestrationProvider.get());
      }

      /**
       * Builds a new crossell session for each handler. Each FlyerCrossellViewModel thus gets its
       * own session object over the shared tracker.
       */
      private CrossellEventHandlerImpl crossellEventHandlerImpl() {
        return CrossellModule_ProvideCrossellEventHandlerImplFactory.provideCrossellEventHandlerImpl(crossellModule, flyerCrossellSession());
      }

      /**
       * Uses a static provider with no module instance, and passes a new StoryDaoFactoryImpl on
       * each call.
       */
      private StoryDao storyDao() {
        return AddonsDaoModule_ProvideStoryDaoFactory.provideStoryDao(new StoryDaoFactoryImpl());
      }

      /**
       * Reads the screen resolution from the root's core module at creation time.
       */
      private FlyerEasyBuyValidatorImpl flyerEasyBuyValidatorImpl() {
        return new FlyerEasyBuyValidatorImpl(singletonComponentImpl.coreModule.provideScreenResolution());
      }

      /**
       * Sets the only cached binding of this scope. Everything else at this level is built on
       * demand by the private methods.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final AddonsModule addonsModuleParam,
          final BluetoothModule bluetoothModuleParam, final CardplusModule cardplusModuleParam,
          final CrossellModule crossellModuleParam, final FlyerModule flyerModuleParam,
          final GhostOverModule ghostOverModuleParam, final HighlightModule highlightModuleParam,
          final LeaveReviewDiModule leaveReviewDiModuleParam,
          final PermissionsModule permissionsModuleParam,
          final PreferredRetailerModule preferredRetailerModuleParam,
          final PreferredRetailerDaoModule preferredRetailerDaoModuleParam,
          final SequentialModule sequentialModuleParam, final ShareMainModule shareMainModuleParam,
          final ShoppingListModule shoppingListModuleParam) {
        // Id 0 is the only case the nested SwitchingProvider handles. DoubleCheck makes the
        // lifecycle a per-retained-component singleton.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponentImpl, activityRetainedComponentImpl, 0));
      }

      /**
       * Each session wraps the root's cached tracker.
       */
      private HighlightSession highlightSession() {
        return HighlightModule_ProvideHighlightSessionFactory.provideHighlightSession(highlightModule, (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());
      }

      /**
       * Built from a new SessionPreferenceImpl, a repository and a remote config on each call.
       * MainActivity and its SequentialController each trigger their own call.
       */
      private LeaveReviewSessionHandler leaveReviewSessionHandler() {
        return LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory.provideLeaveReviewSessionHandler(leaveReviewDiModule, new SessionPreferenceImpl(), leaveReviewRepository(), leaveReviewRemoteConfig());
      }

      /**
       * Receives the root's cached DataStore. The androidx DataStore library allows only one
       * active instance per file in a process, so every repository here shares that one object
       * instead of creating its own.
       */
      private LeaveReviewRepository leaveReviewRepository() {
        return LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory.provideLeaveReviewRepository(leaveReviewDiModule, (DataStore<Preferences>) singletonComponentImpl.providePreferencesDataStoreProvider.get());
      }

      /**
       * Wraps a new remote-config wrapper on each call. LeaveReviewViewModel asks for one directly
       * and another through the session handler.
       */
      private LeaveReviewRemoteConfig leaveReviewRemoteConfig() {
        return LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory.provideLeaveReviewRemoteConfig(leaveReviewDiModule, new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Each sender wraps the shared tracker.
       */
      private LeaveReviewFeedbackSender leaveReviewFeedbackSender() {
        return LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory.provideLeaveReviewFeedbackSender(leaveReviewDiModule, (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());
      }

      /**
       * Maps an integer id to construction code for this scope. Only id 0 is defined, and any
       * other id throws AssertionError.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final int id;

        SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
          this.singletonComponentImpl = singletonComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
            // Calls the lifecycle factory with no arguments. The DoubleCheck wrapper in initialize
            // keeps the result for this component.
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Builds one view-model component per view-model creation request. It needs both a
     * SavedStateHandle and a ViewModelLifecycle before build succeeds.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      /**
       * Rejects a null handle with NullPointerException. A second call replaces the first handle.
       */
      @Override
      public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      /**
       * Throws IllegalStateException if either the handle or the lifecycle is missing. A new
       * MainModule is created for each view-model component.
       */
      @Override
      public DCApplication_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, new MainModule(), savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Scope of a single view-model creation. It exposes eight providers through a map keyed by
     * class name. None of them is cached, so each get builds a new view model.
     */
    private static final class ViewModelComponentImpl extends DCApplication_HiltComponents.ViewModelC {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final MainModule mainModule;

      private final ViewModelComponentImpl viewModelComponentImpl = this;

      /**
       * Plain SwitchingProviders with no DoubleCheck or SingleCheck wrapper. This component keeps
       * no view model once it is returned.
       */
      private Provider<AllStoriesViewModel> allStoriesViewModelProvider;

      private Provider<LeaveReviewViewModel> leaveReviewViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<OnBoardingSearchRetailersScreenViewModel> onBoardingSearchRetailersScreenViewModelProvider;

      private Provider<OnboardingPreferredRetailerScreenViewModel> onboardingPreferredRetailerScreenViewModelProvider;

      private Provider<PreferredRetailersViewModel> preferredRetailersViewModelProvider;

      private Provider<SharedViewModel> sharedViewModelProvider;

      private Provider<StepOneOnboardingPreferredRetailerScreenViewModel> stepOneOnboardingPreferredRetailerScreenViewModelProvider;

      /**
       * Stores its parents and the MainModule before initialize creates the providers that read
       * them.
       */
      private ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, MainModule mainModuleParam,
          SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.mainModule = mainModuleParam;
        initialize(mainModuleParam, savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Assigns ids 0 to 7 in the same order as the cases in this scope's SwitchingProvider.
       * Renumbering one side without the other would build the wrong view model or throw
       * AssertionError.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final MainModule mainModuleParam,
          final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.allStoriesViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.leaveReviewViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
        this.mainViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
        this.onBoardingSearchRetailersScreenViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
        this.onboardingPreferredRetailerScreenViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
        this.preferredRetailersViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
        this.sharedViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
        this.stepOneOnboardingPreferredRetailerScreenViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      }

      /**
       * Each use case wraps its own new permission repository built from the application context.
       */
      private AskPermissionNotificationUseCaseImpl askPermissionNotificationUseCaseImpl() {
        return new AskPermissionNotificationUseCaseImpl(askPermissionRepositoryImpl());
      }

      private AskPermissionRepositoryImpl askPermissionRepositoryImpl() {
        return new AskPermissionRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
      }

      /**
       * Wraps a default-retailers repository built on this call.
       */
      private GetDefaultRetailersUseCaseImpl getDefaultRetailersUseCaseImpl() {
        return new GetDefaultRetailersUseCaseImpl(onBoardingDefaultRetailersRepositoryImpl());
      }

      /**
       * Gets a logo repository directly and another inside the default-retailers repository. One
       * list object therefore triggers two GetLogoForRetailerRepositoryImpl constructions.
       */
      private LogicDefaultRetailerListImpl logicDefaultRetailerListImpl() {
        return new LogicDefaultRetailerListImpl(getDefaultRetailersUseCaseImpl(), singletonComponentImpl.getLogoForRetailerRepositoryImpl());
      }

      /**
       * Combines a new onboarding remote config, the retailer repository and a logo repository.
       */
      private OnBoardingDefaultRetailersRepositoryImpl onBoardingDefaultRetailersRepositoryImpl() {
        return new OnBoardingDefaultRetailersRepositoryImpl(onboardingRetailersRemoteConfig(), RetailerModule_ProvideRetailerRepositoryFactory.provideRetailerRepository(singletonComponentImpl.retailerModule), singletonComponentImpl.getLogoForRetailerRepositoryImpl());
      }

      /**
       * Wraps a new remote-config wrapper on each call.
       */
      private OnboardingRetailersRemoteConfig onboardingRetailersRemoteConfig() {
        return new OnboardingRetailersRemoteConfig(new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Uses this component's MainModule with the application context. Only MainViewModel consumes
       * it.
       */
      private WrapGoogleApiAvailabilityImpl wrapGoogleApiAvailabilityImpl() {
        return MainModule_ProvideWrapGoogleApiAvailabilityFactory.provideWrapGoogleApiAvailability(mainModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
      }

      /**
       * Returns a new immutable map of eight entries on each call, keyed by fully qualified class
       * name. Keep these entries in step with the eight key providers in getViewModelKeys. The raw
       * Provider casts let each typed provider fit the common ViewModel value type.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(8).put("it.jalvatia.android.ui.stories.all.AllStoriesViewModel", ((Provider) allStoriesViewModelProvider)).put("it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel", ((Provider) leaveReviewViewModelProvider)).put("it.jalvatia.android.ui.mainscreen.MainViewModel", ((Provider) mainViewModelProvider)).put("it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel", ((Provider) onBoardingSearchRetailersScreenViewModelProvider)).put("it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel", ((Provider) onboardingPreferredRetailerScreenViewModelProvider)).put("it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel", ((Provider) preferredRetailersViewModelProvider)).put("it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel", ((Provider) sharedViewModelProvider)).put("it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenViewModel", ((Provider) stepOneOnboardingPreferredRetailerScreenViewModelProvider)).build();
      }

      /**
       * Holds references to all three ancestor scopes, because the view models combine bindings
       * from the root, retained and view-model levels.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int id;

        SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ViewModelComponentImpl viewModelComponentImpl, int id) {
          this.singletonComponentImpl = singletonComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case builds a new view model on every call, with no caching here.
          switch (id) {
            case 0: // it.jalvatia.android.ui.stories.all.AllStoriesViewModel 
            // Combines the carousel card repository from the retained scope with position core and
            // the IO dispatcher.
            return (T) new AllStoriesViewModel(activityRetainedComponentImpl.carouselCardRepositoryImpl(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));

            case 1: // it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel 
            // Requests the leave-review remote config twice, once here and once inside the session
            // handler, so the view model and its handler hold separate config objects.
            return (T) new LeaveReviewViewModel(activityRetainedComponentImpl.leaveReviewRemoteConfig(), activityRetainedComponentImpl.leaveReviewFeedbackSender(), activityRetainedComponentImpl.leaveReviewSessionHandler(), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());

            case 2: // it.jalvatia.android.ui.mainscreen.MainViewModel 
            // Its only input comes from the view-model scope's MainModule.
            return (T) new MainViewModel(viewModelComponentImpl.wrapGoogleApiAvailabilityImpl());

            case 3: // it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel 
            // Makes seven inputs. The default-retailers use case and the separate logo repository
            // each add their own logo repository, so two are built per creation.
            return (T) new OnBoardingSearchRetailersScreenViewModel(viewModelComponentImpl.getDefaultRetailersUseCaseImpl(), activityRetainedComponentImpl.addPreferredRetailerUseCase(), activityRetainedComponentImpl.removePreferredRetailerUseCase(), activityRetainedComponentImpl.sourceRetailers(), activityRetainedComponentImpl.getAllPreferredRetailersUseCase(), singletonComponentImpl.getLogoForRetailerRepositoryImpl(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));

            case 4: // it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel 
            // Builds the permission repository twice: once inside the notification use case and
            // once passed directly. The push use case underneath requests the preferred-retailer
            // repository twice.
            return (T) new OnboardingPreferredRetailerScreenViewModel(viewModelComponentImpl.askPermissionNotificationUseCaseImpl(), viewModelComponentImpl.askPermissionRepositoryImpl(), activityRetainedComponentImpl.enablePushPreferredRetailersUseCase(), activityRetainedComponentImpl.showOnboardingRetailersRemoteConfigData(), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());

            case 5: // it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel 
            // The largest set of inputs. It takes retained-scope use cases, the
            // preferred-retailers preference and API event bus from the preferred-retailer module,
            // the network event bus, the tracker, position core, a leave-review handler, and the
            // GhostOver module's dispatcher.
            return (T) new PreferredRetailersViewModel(activityRetainedComponentImpl.getAllPreferredRetailersUseCase(), activityRetainedComponentImpl.switchNotificationUseCase(), activityRetainedComponentImpl.removePreferredRetailerUseCase(), activityRetainedComponentImpl.notificationEnabledCheckerUseCaseImpl(), PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory.providePreferredRetailersPreference(activityRetainedComponentImpl.preferredRetailerModule), CoreModule_ProvideNetworkConnectionEventBusFactory.provideNetworkConnectionEventBus(singletonComponentImpl.coreModule), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), PreferredRetailerModule_ProvideApiEngineEventBusFactory.provideApiEngineEventBus(activityRetainedComponentImpl.preferredRetailerModule), activityRetainedComponentImpl.leaveReviewSessionHandler(), GhostOverModule_ProvidesDispatcherFactory.providesDispatcher(activityRetainedComponentImpl.ghostOverModule));

            case 6: // it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel 
            // Takes the sequential event bus, a GhostOver contract built on this call, and the two
            // discovery controllers from the shared main module.
            return (T) new SharedViewModel(SequentialModule_ProvideSequentialEventBusFactory.provideSequentialEventBus(activityRetainedComponentImpl.sequentialModule), activityRetainedComponentImpl.ghostOverContractImpl(), ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory.provideCategoryTabBarDiscoveryController(activityRetainedComponentImpl.shareMainModule), ShareMainModule_ProvideShoppingListDiscoveryControllerFactory.provideShoppingListDiscoveryController(activityRetainedComponentImpl.shareMainModule));

            case 7: // it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenViewModel 
            // Combines three retained-scope use cases with a default-retailer list that builds two
            // logo repositories of its own.
            return (T) new StepOneOnboardingPreferredRetailerScreenViewModel(activityRetainedComponentImpl.getAllPreferredRetailersUseCase(), activityRetainedComponentImpl.addPreferredRetailerUseCase(), activityRetainedComponentImpl.removePreferredRetailerUseCase(), viewModelComponentImpl.logicDefaultRetailerListImpl(), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get());

            // Reached only by an id outside 0 to 7. With the ids set in initialize this case does
            // not run.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the Activity before an activity component can be made.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private Activity activity;

      private ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      /**
       * Rejects null with NullPointerException. Returns this so calls can be chained.
       */
      @Override
      public ActivityComponentBuilderImpl activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * Throws IllegalStateException when no activity was set. A new FacebookModule is created for
       * each activity component.
       */
      @Override
      public DCApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, new FacebookModule(), activity);
      }
    }

    /**
     * Activity-level scope. Its inject methods, its builders for fragment, view and view-model
     * components, the view-model key set, and the private methods that build MainActivity's
     * collaborators all live here. It stores the FacebookModule for use by
     * facebookSessionController.
     */
    private static final class ActivityComponentImpl extends DCApplication_HiltComponents.ActivityC {
      private final FacebookModule facebookModule;

      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl = this;

      private ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, FacebookModule facebookModuleParam,
          Activity activityParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.facebookModule = facebookModuleParam;

      }

      /**
       * This and the other empty inject methods below set nothing. Of the activity inject methods
       * here, only injectMainActivity assigns fields.
       */
      @Override
      public void injectAllStoriesActivity(AllStoriesActivity allStoriesActivity) {
      }

      @Override
      public void injectCpLandingActivity(CpLandingActivity cpLandingActivity) {
      }

      @Override
      public void injectFlyersCategoryActivity(FlyersCategoryActivity flyersCategoryActivity) {
      }

      @Override
      public void injectLandingFlyerActivity(LandingFlyerActivity landingFlyerActivity) {
      }

      @Override
      public void injectLeaveReviewActivity(LeaveReviewActivity leaveReviewActivity) {
      }

      /**
       * Delegates to the private helper that performs the three field assignments.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
      }

      @Override
      public void injectRetailerDetailsActivity(RetailerDetailsActivity retailerDetailsActivity) {
      }

      @Override
      public void injectSearchRetailersActivity(SearchRetailersActivity searchRetailersActivity) {
      }

      @Override
      public void injectSplashSequentialActivity(SplashSequentialActivity splashSequentialActivity) {
      }

      @Override
      public void injectWrapPreferredRetailersActivity(
          WrapPreferredRetailersActivity wrapPreferredRetailersActivity) {
      }

      @Override
      public void injectFlyerWebViewActivity(FlyerWebViewActivity flyerWebViewActivity) {
      }

      /**
       * A new builder per call, bound to this activity. Each fragment then gets its own component
       * with its own cached factories.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      /**
       * A new builder per call, tied to the retained component rather than this activity
       * component. View models built through it draw on retained-scope bindings.
       */
      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
      }

      /**
       * Packs the key set with a new view-model component builder. View-model creation requests
       * that come through this factory build a separate view-model component each time.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl));
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Returns the keys of all eight view models that getHiltViewModelMap can build. An entry
        // missing from either place makes that view model unavailable through this path.
        return ImmutableSet.of(AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferredRetailersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      /**
       * Combines the permissions module's remote config and preference, new permission utilities,
       * and the core module's date-without-time value.
       */
      private BackgroundPermissionDialogController backgroundPermissionDialogController() {
        return new BackgroundPermissionDialogController(PermissionsModule_ProvideRequestPermissionRemoteConfigFactory.provideRequestPermissionRemoteConfig(activityRetainedComponentImpl.permissionsModule), PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory.provideBackgroundPermissionDialogPreferenceImpl(activityRetainedComponentImpl.permissionsModule), activityRetainedComponentImpl.permissionUtilsImpl(), CoreModule_ProvideDateWithoutTimeFactory.provideDateWithoutTime(singletonComponentImpl.coreModule));
      }

      /**
       * Uses this activity's FacebookModule, with a new preference object on each call.
       */
      private FacebookSessionController facebookSessionController() {
        return FacebookModule_ProvideFacebookSessionControllerFactory.provideFacebookSessionController(facebookModule, FacebookModule_ProvideFacebookRemoteConfigFactory.provideFacebookRemoteConfig(facebookModule), new FacebookSessionPreferenceImpl());
      }

      /**
       * Builds the controller from fourteen inputs, each freshly obtained except the shared
       * tracker. The GhostOver contract inside requests config data twice. The leave-review
       * handler and the Bluetooth controller are built anew, so MainActivity's own handler is a
       * separate request.
       */
      private SequentialController sequentialController() {
        return new SequentialController(backgroundPermissionDialogController(), activityRetainedComponentImpl.ghostOverContractImpl(), facebookSessionController(), ShoppingListModule_ProvideShoppingListItemExpiringImplFactory.provideShoppingListItemExpiringImpl(activityRetainedComponentImpl.shoppingListModule), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get(), singletonComponentImpl.resourceManager(), ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory.provideCategoryTabBarDiscoveryController(activityRetainedComponentImpl.shareMainModule), ShareMainModule_ProvideShoppingListDiscoveryControllerFactory.provideShoppingListDiscoveryController(activityRetainedComponentImpl.shareMainModule), SequentialModule_ProvideSequentialEventBusFactory.provideSequentialEventBus(activityRetainedComponentImpl.sequentialModule), activityRetainedComponentImpl.leaveReviewSessionHandler(), new SessionPreferenceImpl(), activityRetainedComponentImpl.bluetoothSessionController(), new CategoryTabBarDiscoveryPreferencesImpl(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
      }

      /**
       * Sets three members in a fixed order: leave-review handler, sequential controller, country
       * manager. The handler passed here comes from a different call than the one inside the
       * controller.
       */
      @CanIgnoreReturnValue
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivity_MembersInjector.injectLeaveReviewSessionHandler(instance, activityRetainedComponentImpl.leaveReviewSessionHandler());
        MainActivity_MembersInjector.injectSequentialController(instance, sequentialController());
        MainActivity_MembersInjector.injectCountryManager(instance, singletonComponentImpl.countryManager());
        return instance;
      }
    }

    /**
     * Collects the Fragment before a fragment component can be made.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private Fragment fragment;

      private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      /**
       * Rejects null with NullPointerException. A later call replaces the stored fragment.
       */
      @Override
      public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      /**
       * Throws IllegalStateException if fragment() was never called.
       */
      @Override
      public DCApplication_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
      }
    }

    /**
     * Fragment-level scope. It keeps sixteen SingleCheck-cached assisted factories and injects
     * them into four fragment types. Each factory takes arguments known only to the fragment and
     * fills the remaining inputs from the ancestor scopes at each create call.
     */
    private static final class FragmentComponentImpl extends DCApplication_HiltComponents.FragmentC {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl = this;

      /**
       * These sixteen fields are each set once in initialize. Fragments injected by the same
       * component receive the same factory objects.
       */
      private Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider;

      private Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider;

      private Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider;

      private Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dFPNativeRequestProviderFactoryProvider;

      private Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider;

      private Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;

      private Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;

      private Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider;

      private Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider;

      private Provider<FlyersByCategoryViewModel.FlyersByCategoryFactory> flyersByCategoryFactoryProvider;

      private Provider<FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory> flyerHighlightRepositoryImplFactoryProvider;

      private Provider<NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory> newHomeContentRepositoryImplFactoryProvider;

      private Provider<FlyerHighlightViewModel.HighlightFactory> highlightFactoryProvider;

      private Provider<RetailerContentRepository.RetailerContentRepositoryImplFactory> retailerContentRepositoryImplFactoryProvider;

      private Provider<RetailerDetailsViewModel.RetailerDetailsFactory> retailerDetailsFactoryProvider;

      private Provider<FlyerCrossellViewModel.FlyerCrossellFactory> flyerCrossellFactoryProvider;

      private FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;

        // The fragment is passed on to initialize, which does not read it. The providers depend
        // only on the component references.
        initialize(fragmentParam);

      }

      /**
       * SingleCheck caches the first result without locking, so two threads racing on a first get
       * could each build a factory. The ids 0 to 15 must match the switch cases below.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final Fragment fragmentParam) {
        this.categoryContentRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
        this.advertisePolicyImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<AdvertisePolicyImpl.AdvertisePolicyImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 1));
        this.nativeAdRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 2));
        this.dFPNativeRequestProviderFactoryProvider = SingleCheck.provider(new SwitchingProvider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 3));
        this.allAddonsRequestDispatcherImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 4));
        this.shoppingPlaylistCoroutinesRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 5));
        this.flyerGibGroupIdsCoroutinesProviderImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 6));
        this.carouselCoroutinesRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 7));
        this.sectionCarouselRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 8));
        this.flyersByCategoryFactoryProvider = SingleCheck.provider(new SwitchingProvider<FlyersByCategoryViewModel.FlyersByCategoryFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 9));
        this.flyerHighlightRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 10));
        this.newHomeContentRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 11));
        this.highlightFactoryProvider = SingleCheck.provider(new SwitchingProvider<FlyerHighlightViewModel.HighlightFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 12));
        this.retailerContentRepositoryImplFactoryProvider = SingleCheck.provider(new SwitchingProvider<RetailerContentRepository.RetailerContentRepositoryImplFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 13));
        this.retailerDetailsFactoryProvider = SingleCheck.provider(new SwitchingProvider<RetailerDetailsViewModel.RetailerDetailsFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 14));
        this.flyerCrossellFactoryProvider = SingleCheck.provider(new SwitchingProvider<FlyerCrossellViewModel.FlyerCrossellFactory>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 15));
      }

      /**
       * Delegates to the helper that sets ten factory members.
       */
      @Override
      public void injectFlyersByCategoryFragment(FlyersByCategoryFragment flyersByCategoryFragment) {
        injectFlyersByCategoryFragment2(flyersByCategoryFragment);
      }

      /**
       * This and the other empty fragment inject methods set no members. Categories,
       * choose-retailers, preferred-retailers and viewer fragments receive nothing here.
       */
      @Override
      public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
      }

      @Override
      public void injectChooseRetailersFragment(ChooseRetailersFragment chooseRetailersFragment) {
      }

      @Override
      public void injectPreferredRetailersFragment(
          PreferredRetailersFragment preferredRetailersFragment) {
      }

      /**
       * Delegates to the helper that sets seven factory members.
       */
      @Override
      public void injectRetailerInfoFragment(RetailerInfoFragment retailerInfoFragment) {
        injectRetailerInfoFragment2(retailerInfoFragment);
      }

      @Override
      public void injectViewerFragment(ViewerFragment viewerFragment) {
      }

      /**
       * Delegates to the helper that sets twelve factory members.
       */
      @Override
      public void injectFlyerHighlightFragment(FlyerHighlightFragment flyerHighlightFragment) {
        injectFlyerHighlightFragment2(flyerHighlightFragment);
      }

      /**
       * Delegates to the helper that sets four factory members.
       */
      @Override
      public void injectFlyerCrossSellFragment(FlyerCrossSellFragment flyerCrossSellFragment) {
        injectFlyerCrossSellFragment2(flyerCrossSellFragment);
      }

      /**
       * Views created inside this fragment get a component that can reach all four ancestor
       * scopes.
       */
      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
      }

      /**
       * Sets ten factories in order. The final call hands the fragment its view-model factory. The
       * fragment composes repositories from these factories itself, since each factory's create
       * method needs arguments only the fragment has.
       */
      @CanIgnoreReturnValue
      private FlyersByCategoryFragment injectFlyersByCategoryFragment2(
          FlyersByCategoryFragment instance) {
        FlyersByCategoryFragment_MembersInjector.injectCategoryContentRepositoryImplFactory(instance, categoryContentRepositoryImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectNativeAdRepositoryImplFactory(instance, nativeAdRepositoryImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectDfpNativeRequestProviderFactory(instance, dFPNativeRequestProviderFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
        FlyersByCategoryFragment_MembersInjector.injectFactory(instance, flyersByCategoryFactoryProvider.get());
        return instance;
      }

      /**
       * Sets seven members. This fragment receives the retailer content repository factory and the
       * retailer-details view-model factory, and none of the category or highlight factories.
       */
      @CanIgnoreReturnValue
      private RetailerInfoFragment injectRetailerInfoFragment2(RetailerInfoFragment instance) {
        RetailerInfoFragment_MembersInjector.injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectRetailerContentRepositoryFactory(instance, retailerContentRepositoryImplFactoryProvider.get());
        RetailerInfoFragment_MembersInjector.injectFactory(instance, retailerDetailsFactoryProvider.get());
        return instance;
      }

      /**
       * Sets twelve members, the most of any fragment. The highlight repository factory needs
       * category and new-home repositories that the fragment builds from the other factories.
       */
      @CanIgnoreReturnValue
      private FlyerHighlightFragment injectFlyerHighlightFragment2(
          FlyerHighlightFragment instance) {
        FlyerHighlightFragment_MembersInjector.injectFlyerHighlightRepositoryImplFactory(instance, flyerHighlightRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectCategoryContentRepositoryImplFactory(instance, categoryContentRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectNewHomeContentRepositoryImplFactory(instance, newHomeContentRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectNativeAdRepositoryImplFactory(instance, nativeAdRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectDfpNativeRequestProviderFactory(instance, dFPNativeRequestProviderFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
        FlyerHighlightFragment_MembersInjector.injectFactory(instance, highlightFactoryProvider.get());
        return instance;
      }

      /**
       * Sets only the native-ad, advertise-policy, request-provider and crossell view-model
       * factories.
       */
      @CanIgnoreReturnValue
      private FlyerCrossSellFragment injectFlyerCrossSellFragment2(
          FlyerCrossSellFragment instance) {
        FlyerCrossSellFragment_MembersInjector.injectDfpNativeRequestProviderFactory(instance, dFPNativeRequestProviderFactoryProvider.get());
        FlyerCrossSellFragment_MembersInjector.injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
        FlyerCrossSellFragment_MembersInjector.injectNativeAdRepositoryFactory(instance, nativeAdRepositoryImplFactoryProvider.get());
        FlyerCrossSellFragment_MembersInjector.injectFactory(instance, flyerCrossellFactoryProvider.get());
        return instance;
      }

      /**
       * Wraps a new remote-config wrapper each time a crossell view model is created.
       */
      private CrossellEvolutionRemoteConfig crossellEvolutionRemoteConfig() {
        return new CrossellEvolutionRemoteConfig(new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Wraps a new remote-config wrapper each time a highlight repository is created.
       */
      private FlyersHighlightRemoteConfig flyersHighlightRemoteConfig() {
        return new FlyersHighlightRemoteConfig(new FirebaseRemoteConfigInstanceWrapperImpl());
      }

      /**
       * Reuses the activity's factory, so fragments and their activity resolve view models from
       * the same key set.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponentImpl.getHiltInternalFactoryFactory();
      }

      /**
       * Holds references to all four scopes, because each anonymous factory below reads from
       * several levels when its create method runs.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl;

        private final int id;

        SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl,
            FragmentComponentImpl fragmentComponentImpl, int id) {
          this.singletonComponentImpl = singletonComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
          this.fragmentComponentImpl = fragmentComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case returns a new anonymous factory. The enclosing SingleCheck keeps one per
          // fragment component. Inputs from the graph are fetched on every create, not when the
          // factory is built.
          switch (id) {
            case 0: // it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory 
            // The caller supplies the advertise policy, native-ad repository and request
            // dispatcher. Position logic, the shared ApiOrchestration, the by-category addons
            // repository and the IO dispatcher come from the graph.
            return (T) new CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory() {
              @Override
              public CategoryContentRepositoryImpl create(AdvertisePolicy advertisePolicy,
                  NativeAdRepository nativeAdRepositoryImpl,
                  AllAddonsRequestDispatcher requestDispatcher) {
                return new CategoryContentRepositoryImpl(advertisePolicy, nativeAdRepositoryImpl, requestDispatcher, activityRetainedComponentImpl.addonsPositionLogic(), (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get(), activityRetainedComponentImpl.addonsRepositoryByCategoryImpl(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 1: // it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl.AdvertisePolicyImplFactory 
            // The caller supplies only the impression identifier. The native-ads remote config
            // comes from the retained scope's highlight module.
            return (T) new AdvertisePolicyImpl.AdvertisePolicyImplFactory() {
              @Override
              public AdvertisePolicyImpl create(ImpressionIdentifier impressionIdentifier) {
                return new AdvertisePolicyImpl(impressionIdentifier, HighlightModule_ProvideNativeAdsRemoteConfigFactory.provideNativeAdsRemoteConfig(activityRetainedComponentImpl.highlightModule));
              }
            };

            case 2: // it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl.NativeAdRepositoryImplFactory 
            // The caller supplies the fetch policy and request provider. Only the IO dispatcher
            // comes from the graph.
            return (T) new NativeAdRepositoryImpl.NativeAdRepositoryImplFactory() {
              @Override
              public NativeAdRepositoryImpl create(NativeAdFetchPolicy nativeAdFetchPolicy,
                  AdvertiseRequestProvider requestProvider) {
                return new NativeAdRepositoryImpl(nativeAdFetchPolicy, requestProvider, CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 3: // it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider.DFPNativeRequestProviderFactory 
            // The caller supplies context and category. Each create also builds a
            // ContentUrlProviderImpl, which in turn builds two CountryManager objects.
            return (T) new DFPNativeRequestProvider.DFPNativeRequestProviderFactory() {
              @Override
              public DFPNativeRequestProvider create(Context context, Category category) {
                return new DFPNativeRequestProvider(context, category, HighlightModule_ProvideNativeAdsRemoteConfigFactory.provideNativeAdsRemoteConfig(activityRetainedComponentImpl.highlightModule), singletonComponentImpl.contentUrlProviderImpl());
              }
            };

            case 4: // it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory 
            // The caller supplies two callbacks and three repositories. Eleven more inputs come
            // from the graph, including carousel, XL, domination, member-get-member, CTA-box and
            // grid repositories, plus the event buses and the IO dispatcher.
            return (T) new AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory() {
              @Override
              public AllAddonsRequestDispatcherImpl create(Function0<Unit> refreshCallback,
                  Function0<Unit> eventHandler,
                  ShoppingPlaylistCoroutinesRepository shoppingRepository,
                  CarouselCoroutinesRepository carouselRepository,
                  SectionCarouselRepository sectionRepository) {
                return new AllAddonsRequestDispatcherImpl(refreshCallback, eventHandler, shoppingRepository, carouselRepository, sectionRepository, activityRetainedComponentImpl.carouselCardRepositoryImpl(), activityRetainedComponentImpl.flyerXlCoroutinesRepositoryImpl(), activityRetainedComponentImpl.dominationCarouselRepositoryImpl(), activityRetainedComponentImpl.memberGetMemberRepositoryImpl(), activityRetainedComponentImpl.ctaBoxRepositoryImpl(), CategoryModule_ProvideCategoriesRepositoryFactory.provideCategoriesRepository(singletonComponentImpl.categoryModule), activityRetainedComponentImpl.flyersGridRepositoryImpl(), singletonComponentImpl.countryManager(), AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory.provideDefaultPositionCoroutinesEventBus(activityRetainedComponentImpl.addonsModule), AddonsModule_ProvideDefaultPositionBannerFactory.provideDefaultPositionBanner(activityRetainedComponentImpl.addonsModule), PermissionsModule_ProvidePermissionEventBusCoroutinesFactory.providePermissionEventBusCoroutines(activityRetainedComponentImpl.permissionsModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 5: // it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory 
            // The caller supplies the group-ids provider. A gib provider built on this call adds
            // the root's ResourceManager.
            return (T) new ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory() {
              @Override
              public ShoppingPlaylistCoroutinesRepositoryImpl create(
                  FlyerGibGroupIdsCoroutinesProvider flyerGibGroupIdsCoroutinesProviderImpl) {
                return new ShoppingPlaylistCoroutinesRepositoryImpl(flyerGibGroupIdsCoroutinesProviderImpl, activityRetainedComponentImpl.flyerGibCoroutinesProviderImpl());
              }
            };

            case 6: // it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory 
            // Purely passes the caller's context and requester through. No graph binding is
            // involved.
            return (T) new FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory() {
              @Override
              public FlyerGibGroupIdsCoroutinesProviderImpl create(Context context,
                  GibGroupRequester requestFacility) {
                return new FlyerGibGroupIdsCoroutinesProviderImpl(context, requestFacility);
              }
            };

            case 7: // it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory 
            // The caller supplies the impression identifier. The shared ApiOrchestration is the
            // only graph input.
            return (T) new CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory() {
              @Override
              public CarouselCoroutinesRepositoryImpl create(
                  ImpressionIdentifier impressionIdentifier) {
                return new CarouselCoroutinesRepositoryImpl(impressionIdentifier, (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get());
              }
            };

            case 8: // it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory 
            // Same shape as the carousel case: the caller's identifier plus the shared
            // ApiOrchestration.
            return (T) new SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory() {
              @Override
              public SectionCarouselRepositoryImpl create(
                  ImpressionIdentifier impressionIdentifier) {
                return new SectionCarouselRepositoryImpl(impressionIdentifier, (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get());
              }
            };

            case 9: // it.jalvatia.android.ui.flyerbycategory.viewmodel.FlyersByCategoryViewModel.FlyersByCategoryFactory 
            // The caller supplies the category flow and content repository. Tracker, a new
            // by-category session, a Bluetooth controller, location, connectivity, UTM source and
            // dispatcher come from the graph.
            return (T) new FlyersByCategoryViewModel.FlyersByCategoryFactory() {
              @Override
              public FlyersByCategoryViewModel create(
                  Flow<? extends ImpressionIdentifier> categoryFlow,
                  CategoryContentRepositoryImpl categoryContentRepository) {
                return new FlyersByCategoryViewModel(categoryFlow, categoryContentRepository, (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get(), singletonComponentImpl.flyerByCategorySession(), activityRetainedComponentImpl.bluetoothSessionController(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), LocationModule_ProvideObserveLocationTypeUpdateFactory.provideObserveLocationTypeUpdate(singletonComponentImpl.locationModule), CoreModule_ProvideHasConnectionFactory.provideHasConnection(singletonComponentImpl.coreModule), CoreModule_ProvideObserveNetworkingConnectionFactory.provideObserveNetworkingConnection(singletonComponentImpl.coreModule), CoreModule_ProvideUtmSourceFactory.provideUtmSource(singletonComponentImpl.coreModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 10: // it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory 
            // The caller supplies both sub-repositories. A highlight remote config built by this
            // fragment component completes the inputs.
            return (T) new FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory() {
              @Override
              public FlyerHighlightRepositoryImpl create(
                  CategoryContentRepositoryImpl categoryRepository,
                  NewHomeContentRepositoryImpl newHomeRepository) {
                return new FlyerHighlightRepositoryImpl(categoryRepository, newHomeRepository, fragmentComponentImpl.flyersHighlightRemoteConfig());
              }
            };

            case 11: // it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory 
            // The caller supplies the dispatcher. The shared ApiOrchestration and a by-MUID addons
            // repository complete it.
            return (T) new NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory() {
              @Override
              public NewHomeContentRepositoryImpl create(
                  AllAddonsRequestDispatcher homeAdvertiseRequestProvider) {
                return new NewHomeContentRepositoryImpl(homeAdvertiseRequestProvider, (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get(), activityRetainedComponentImpl.addonsRepositoryByMuidImpl());
              }
            };

            case 12: // it.jalvatia.android.ui.mainscreen.highlight.viewmodel.FlyerHighlightViewModel.HighlightFactory 
            // The caller supplies the identifier flow, the repository and the SavedStateHandle.
            // Each create also builds a location-banner function, and with it one CountryFactory
            // and CountryManager.
            return (T) new FlyerHighlightViewModel.HighlightFactory() {
              @Override
              public FlyerHighlightViewModel create(Flow<? extends ImpressionIdentifier> impressionIdentifierFlow,
                  FlyerHighlightRepository flyerHighlightRepositoryImpl, SavedStateHandle savedStateHandle) {
                return new FlyerHighlightViewModel(impressionIdentifierFlow, flyerHighlightRepositoryImpl, savedStateHandle, (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get(), activityRetainedComponentImpl.highlightSession(), CategoryModule_ProvideCategoriesRepositoryFactory.provideCategoriesRepository(singletonComponentImpl.categoryModule), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), LocationModule_ProvideObserveLocationTypeUpdateFactory.provideObserveLocationTypeUpdate(singletonComponentImpl.locationModule), CoreModule_ProvideHasConnectionFactory.provideHasConnection(singletonComponentImpl.coreModule), singletonComponentImpl.locationBannerIsShow(), CoreModule_ProvideObserveNetworkingConnectionFactory.provideObserveNetworkingConnection(singletonComponentImpl.coreModule), CoreModule_ProvideUtmSourceFactory.provideUtmSource(singletonComponentImpl.coreModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 13: // it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository.RetailerContentRepositoryImplFactory 
            // The caller supplies the dispatcher. Position logic, the shared ApiOrchestration and
            // the IO dispatcher complete it.
            return (T) new RetailerContentRepository.RetailerContentRepositoryImplFactory() {
              @Override
              public RetailerContentRepository create(
                  AllAddonsRequestDispatcher homeAdvertiseRequestProvider) {
                return new RetailerContentRepository(homeAdvertiseRequestProvider, activityRetainedComponentImpl.addonsPositionLogic(), (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get(), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 14: // it.jalvatia.android.ui.search.retailerdetails.viewmodel.RetailerDetailsViewModel.RetailerDetailsFactory 
            // The caller supplies the retailer, repository, listener and SavedStateHandle. The
            // cached URI helper, an easy-buy repository, and a tablet check made at creation come
            // from the graph.
            return (T) new RetailerDetailsViewModel.RetailerDetailsFactory() {
              @Override
              public RetailerDetailsViewModel create(Retailer retailer,
                  RetailerContentRepository repository,
                  RetailerDetailSessionListener sessionListener,
                  SavedStateHandle savedStateHandle) {
                return new RetailerDetailsViewModel(retailer, repository, sessionListener, savedStateHandle, CardplusModule_ProvideCardplusContractFactory.provideCardplusContract(activityRetainedComponentImpl.cardplusModule), (SFTracker) singletonComponentImpl.provideSFTrackerProvider.get(), (ApiOrchestration) singletonComponentImpl.provideApiOrchestrationProvider.get(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), (UriHelper) singletonComponentImpl.provideUriHelperProvider.get(), activityRetainedComponentImpl.flyersEasyBuyRepositoryImpl(), CoreModule_ProvideHasConnectionFactory.provideHasConnection(singletonComponentImpl.coreModule), singletonComponentImpl.isTablet(), CoreModule_ProvideNetworkConnectionEventBusFactory.provideNetworkConnectionEventBus(singletonComponentImpl.coreModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            case 15: // it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellViewModel.FlyerCrossellFactory 
            // The caller supplies the native-ad repository. Each create builds a new event
            // handler, which brings a new session, plus a new remote config and crossell
            // repository.
            return (T) new FlyerCrossellViewModel.FlyerCrossellFactory() {
              @Override
              public FlyerCrossellViewModel create(NativeAdRepository nativeAdRepository) {
                return new FlyerCrossellViewModel(nativeAdRepository, activityRetainedComponentImpl.crossellEventHandlerImpl(), LocationModule_ProvidePositionCoreFactory.providePositionCore(singletonComponentImpl.locationModule), fragmentComponentImpl.crossellEvolutionRemoteConfig(), CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory.provideCrossellEvolutionSwipeEventBus(activityRetainedComponentImpl.crossellModule), activityRetainedComponentImpl.flyerCrossellRepositoryImpl(), CrossellModule_ProvideAdvertisePolicyImplFactory.provideAdvertisePolicyImpl(activityRetainedComponentImpl.crossellModule), CoreModule_ProvideIoCoroutinesDispatcherFactory.provideIoCoroutinesDispatcher(singletonComponentImpl.coreModule));
              }
            };

            // Reached only by an id outside 0 to 15. The ids set in initialize never produce it.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the View for a component nested under a fragment.
     */
    private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      private View view;

      private ViewWithFragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl,
          FragmentComponentImpl fragmentComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
      }

      /**
       * Rejects null with NullPointerException. A later call replaces the stored view.
       */
      @Override
      public ViewWithFragmentComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      /**
       * Throws IllegalStateException if view() was never called.
       */
      @Override
      public DCApplication_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
      }
    }

    /**
     * Keeps references to its four ancestors. It defines no bindings or inject methods of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends DCApplication_HiltComponents.ViewWithFragmentC {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

      private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
          View viewParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;


      }
    }

    /**
     * Collects the View for a component nested directly under an activity.
     */
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private View view;

      private ViewComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      /**
       * Throws IllegalStateException if no view was given.
       */
      @Override
      public DCApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
      }
    }

    /**
     * Keeps references to its three ancestors and offers no bindings or inject methods of its own.
     */
    private static final class ViewComponentImpl extends DCApplication_HiltComponents.ViewC {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final ViewComponentImpl viewComponentImpl = this;

      private ViewComponentImpl(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, View viewParam) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;


      }
    }

    /**
     * Keeps only the root reference. It has no bindings or inject methods, so services get nothing
     * beyond what they request from the root themselves.
     */
    private static final class ServiceComponentImpl extends DCApplication_HiltComponents.ServiceC {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ServiceComponentImpl serviceComponentImpl = this;

      private ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl, Service serviceParam) {
        this.singletonComponentImpl = singletonComponentImpl;

      }
    }

    /**
     * The root scope's id switch, used only through the DoubleCheck wrappers set in initialize.
     * Calling get on a bare instance would build a new object each time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 3 cover the DataStore, tracker, API orchestration and URI helper. Each case
        // runs at most once per root component because of DoubleCheck.
        switch (id) {
          case 0: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // The DataStore is created from the core module and the application context. Caching
          // keeps one instance for the whole process.
          return (T) CoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(singletonComponentImpl.coreModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

          case 1: // com.melretec.sftracker.base.SFTracker 
          return (T) CoreModule_ProvideSFTrackerFactory.provideSFTracker(singletonComponentImpl.coreModule);

          case 2: // com.melretec.networking.ApiOrchestration 
          return (T) CoreModule_ProvideApiOrchestrationFactory.provideApiOrchestration(singletonComponentImpl.coreModule);

          case 3: // it.jalvatia.android.data.remote.UriHelper 
          return (T) UriModule_ProvideUriHelperFactory.provideUriHelper(singletonComponentImpl.uriModule);

          // Reached only by an id outside 0 to 3. The root's initialize never produces it.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
