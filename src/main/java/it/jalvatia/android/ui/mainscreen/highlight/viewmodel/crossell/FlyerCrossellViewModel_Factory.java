/*
 * Creates FlyerCrossellViewModel objects from one value passed at call time, a NativeAdRepository,
 * and seven dependencies held as providers. get(NativeAdRepository) resolves every provider;
 * newInstance then puts the caller's repository first and the resolved values after it, in field
 * order, before calling the constructor. It does not implement Factory, because a no-argument
 * get() could not receive the NativeAdRepository. The repository dependency is requested as
 * FlyerCrossellRepository, so the concrete object depends on the provider handed to create.
 */
package it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell;

import com.melretec.location.position.PositionCore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository;
import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy;
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus;
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandler;
import it.jalvatia.android.utils.remoteconfig.CrossellEvolutionRemoteConfig;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * These qualifier names are only annotation metadata here and the class never reads them. The
 * providers it receives must already point at the matching qualified bindings.
 */
@ScopeMetadata
@QualifierMetadata({
    "it.jalvatia.android.di.crossell.CrossellAdvertisePolicy",
    "it.jalvatia.android.di.IoCoroutinesDispatcher"
})
@DaggerGenerated
public final class FlyerCrossellViewModel_Factory {
  private final Provider<CrossellEventHandler> crossellEventHandlerProvider;

  private final Provider<PositionCore> positionCoreProvider;

  private final Provider<CrossellEvolutionRemoteConfig> crossellEvolutionRemoteConfigProvider;

  private final Provider<CrossellEvolutionSwipeEventBus> crossellEvolutionSwipeEventBusProvider;

  private final Provider<FlyerCrossellRepository> flyerCrossellRepositoryProvider;

  private final Provider<AdvertisePolicy> advertisePolicyProvider;

  // The dispatcher is only passed on to the view model; this factory never launches work on it.
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FlyerCrossellViewModel_Factory(Provider<CrossellEventHandler> crossellEventHandlerProvider,
      Provider<PositionCore> positionCoreProvider,
      Provider<CrossellEvolutionRemoteConfig> crossellEvolutionRemoteConfigProvider,
      Provider<CrossellEvolutionSwipeEventBus> crossellEvolutionSwipeEventBusProvider,
      Provider<FlyerCrossellRepository> flyerCrossellRepositoryProvider,
      Provider<AdvertisePolicy> advertisePolicyProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.crossellEventHandlerProvider = crossellEventHandlerProvider;
    this.positionCoreProvider = positionCoreProvider;
    this.crossellEvolutionRemoteConfigProvider = crossellEvolutionRemoteConfigProvider;
    this.crossellEvolutionSwipeEventBusProvider = crossellEvolutionSwipeEventBusProvider;
    this.flyerCrossellRepositoryProvider = flyerCrossellRepositoryProvider;
    this.advertisePolicyProvider = advertisePolicyProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  // The NativeAdRepository is not stored. Each call uses the one passed in, so a single factory
  // can build view models around different ad repositories.
  public FlyerCrossellViewModel get(NativeAdRepository nativeAdRepository) {
    return newInstance(nativeAdRepository, crossellEventHandlerProvider.get(), positionCoreProvider.get(), crossellEvolutionRemoteConfigProvider.get(), crossellEvolutionSwipeEventBusProvider.get(), flyerCrossellRepositoryProvider.get(), advertisePolicyProvider.get(), coroutineDispatcherProvider.get());
  }

  // create stores providers only; no dependency, the dispatcher included, is resolved until get()
  // runs.
  public static FlyerCrossellViewModel_Factory create(
      Provider<CrossellEventHandler> crossellEventHandlerProvider,
      Provider<PositionCore> positionCoreProvider,
      Provider<CrossellEvolutionRemoteConfig> crossellEvolutionRemoteConfigProvider,
      Provider<CrossellEvolutionSwipeEventBus> crossellEvolutionSwipeEventBusProvider,
      Provider<FlyerCrossellRepository> flyerCrossellRepositoryProvider,
      Provider<AdvertisePolicy> advertisePolicyProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FlyerCrossellViewModel_Factory(crossellEventHandlerProvider, positionCoreProvider, crossellEvolutionRemoteConfigProvider, crossellEvolutionSwipeEventBusProvider, flyerCrossellRepositoryProvider, advertisePolicyProvider, coroutineDispatcherProvider);
  }

  // newInstance does no validation and simply forwards its eight arguments. Code that builds the
  // view model without get() must provide the NativeAdRepository and every dependency itself, in
  // the constructor's order.
  public static FlyerCrossellViewModel newInstance(NativeAdRepository nativeAdRepository,
      CrossellEventHandler crossellEventHandler, PositionCore positionCore,
      CrossellEvolutionRemoteConfig crossellEvolutionRemoteConfig,
      CrossellEvolutionSwipeEventBus crossellEvolutionSwipeEventBus,
      FlyerCrossellRepository flyerCrossellRepository, AdvertisePolicy advertisePolicy,
      CoroutineDispatcher coroutineDispatcher) {
    return new FlyerCrossellViewModel(nativeAdRepository, crossellEventHandler, positionCore, crossellEvolutionRemoteConfig, crossellEvolutionSwipeEventBus, flyerCrossellRepository, advertisePolicy, coroutineDispatcher);
  }
}
