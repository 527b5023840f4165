/*
 * Builds RetailerDetailsViewModel objects by combining four values given at each call with ten
 * dependencies drawn from injected Providers. The caller passes the retailer, content repository,
 * session listener and SavedStateHandle to get. get then reads a value from every Provider at that
 * moment and hands all fourteen values, in constructor order, to newInstance. The class does not
 * implement Dagger's Factory interface, because its get needs arguments that the graph cannot
 * supply. The factory caches nothing, so whether two view models share a dependency depends only
 * on how each Provider is bound.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.melretec.location.position.PositionCore;
import com.melretec.networking.ApiOrchestration;
import com.melretec.sftracker.base.SFTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.data.flyereasybuy.FlyersEasyBuyRepository;
import it.jalvatia.android.data.remote.UriHelper;
import it.jalvatia.android.retailer.contract.model.Retailer;
import it.jalvatia.android.ui.cardplus.utils.CardPlusContract;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository;
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailSessionListener;
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Three dependencies are requested under the listed qualifier annotations rather than by type
 * alone. These are the connection check, the tablet flag and the IO dispatcher, in that order. An
 * unqualified binding of Function0<Boolean>, Boolean or CoroutineDispatcher will not satisfy them.
 */
@ScopeMetadata
@QualifierMetadata({
  "it.jalvatia.android.di.HasConnection",
  "it.jalvatia.android.di.IsTablet",
  "it.jalvatia.android.di.IoCoroutinesDispatcher"
})
@DaggerGenerated
public final class RetailerDetailsViewModel_Factory {
  private final Provider<CardPlusContract> cardPlusContractProvider;

  private final Provider<SFTracker> sfTrackerProvider;

  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  private final Provider<PositionCore> positionCoreProvider;

  private final Provider<UriHelper> uriHelperProvider;

  private final Provider<FlyersEasyBuyRepository> flyersEasyBuyRepositoryProvider;

  // The Provider yields a no-argument Kotlin function, not a Boolean. The view model can call it
  // each time it needs the connection state instead of holding one value fixed when it was built.
  private final Provider<Function0<Boolean>> hasConnectionProvider;

  // get unboxes the Boolean from this Provider into the primitive isTablet parameter of
  // newInstance. A null from the Provider would therefore throw NullPointerException there.
  private final Provider<Boolean> isTabletProvider;

  private final Provider<NetworkConnectionEventBus> networkConnectionEventBusProvider;

  // The value is bound under the IoCoroutinesDispatcher qualifier, so it is not the default
  // dispatcher binding.
  private final Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider;

  public RetailerDetailsViewModel_Factory(
      Provider<CardPlusContract> cardPlusContractProvider,
      Provider<SFTracker> sfTrackerProvider,
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<PositionCore> positionCoreProvider,
      Provider<UriHelper> uriHelperProvider,
      Provider<FlyersEasyBuyRepository> flyersEasyBuyRepositoryProvider,
      Provider<Function0<Boolean>> hasConnectionProvider,
      Provider<Boolean> isTabletProvider,
      Provider<NetworkConnectionEventBus> networkConnectionEventBusProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider) {
    this.cardPlusContractProvider = cardPlusContractProvider;
    this.sfTrackerProvider = sfTrackerProvider;
    this.apiOrchestrationProvider = apiOrchestrationProvider;
    this.positionCoreProvider = positionCoreProvider;
    this.uriHelperProvider = uriHelperProvider;
    this.flyersEasyBuyRepositoryProvider = flyersEasyBuyRepositoryProvider;
    this.hasConnectionProvider = hasConnectionProvider;
    this.isTabletProvider = isTabletProvider;
    this.networkConnectionEventBusProvider = networkConnectionEventBusProvider;
    this.ioCoroutinesDispatcherProvider = ioCoroutinesDispatcherProvider;
  }

  // Only stores the ten Providers and resolves none of them. Values are read later, on each get
  // call.
  public static RetailerDetailsViewModel_Factory create(
      Provider<CardPlusContract> cardPlusContractProvider,
      Provider<SFTracker> sfTrackerProvider,
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<PositionCore> positionCoreProvider,
      Provider<UriHelper> uriHelperProvider,
      Provider<FlyersEasyBuyRepository> flyersEasyBuyRepositoryProvider,
      Provider<Function0<Boolean>> hasConnectionProvider,
      Provider<Boolean> isTabletProvider,
      Provider<NetworkConnectionEventBus> networkConnectionEventBusProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider) {
    return new RetailerDetailsViewModel_Factory(cardPlusContractProvider, sfTrackerProvider, apiOrchestrationProvider, positionCoreProvider, uriHelperProvider, flyersEasyBuyRepositoryProvider, hasConnectionProvider, isTabletProvider, networkConnectionEventBusProvider, ioCoroutinesDispatcherProvider);
  }

  // Takes the four per-call values first and the ten injected ones after, matching the
  // RetailerDetailsViewModel constructor. It lets a caller build the view model from ready values
  // without any Provider.
  public static RetailerDetailsViewModel newInstance(Retailer retailer,
      RetailerContentRepository retailerContentRepository,
      RetailerDetailSessionListener detailSessionListener, SavedStateHandle savedStateHandle,
      CardPlusContract cardPlusContract, SFTracker sfTracker, ApiOrchestration apiOrchestration,
      PositionCore positionCore, UriHelper uriHelper,
      FlyersEasyBuyRepository flyersEasyBuyRepository, Function0<Boolean> hasConnection,
      boolean isTablet, NetworkConnectionEventBus networkConnectionEventBus,
      CoroutineDispatcher ioCoroutinesDispatcher) {
    return new RetailerDetailsViewModel(retailer, retailerContentRepository, detailSessionListener, savedStateHandle, cardPlusContract, sfTracker, apiOrchestration, positionCore, uriHelper, flyersEasyBuyRepository, hasConnection, isTablet, networkConnectionEventBus, ioCoroutinesDispatcher);
  }

  // Every call reads all ten Providers in field order and returns a new view model. For example,
  // two calls with the same retailer give two separate view models, and they receive new
  // dependency instances wherever a Provider is unscoped.
  public RetailerDetailsViewModel get(Retailer retailer,
      RetailerContentRepository retailerContentRepository,
      RetailerDetailSessionListener detailSessionListener, SavedStateHandle savedStateHandle) {
    return newInstance(retailer, retailerContentRepository, detailSessionListener, savedStateHandle, cardPlusContractProvider.get(), sfTrackerProvider.get(), apiOrchestrationProvider.get(), positionCoreProvider.get(), uriHelperProvider.get(), flyersEasyBuyRepositoryProvider.get(), hasConnectionProvider.get(), isTabletProvider.get(), networkConnectionEventBusProvider.get(), ioCoroutinesDispatcherProvider.get());
  }
}
