/*
 * Creates FlyerHighlightViewModel objects from two sources: three values the caller passes to
 * get() (a flow of ImpressionIdentifier, a FlyerHighlightRepository and a SavedStateHandle) and
 * ten dependencies held as providers. get() resolves each provider once per call and passes
 * everything to newInstance, which forwards all thirteen arguments to the constructor in one fixed
 * order. Unlike the no-argument factories beside it, it does not implement Factory, whose get()
 * takes no parameters and so could not receive the three values from the caller.
 */
package it.jalvatia.android.ui.mainscreen.highlight.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.maps.model.LatLng;
import com.melretec.core.sftracker.ImpressionIdentifier;
import com.melretec.location.position.PositionCore;
import com.melretec.sftracker.base.SFTracker;
import com.melretec.sftracker.dvc.highlight.HighlightSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.CategoriesRepository;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

/**
 * The qualifier names tell apart bindings that share a type, such as the two Function0<Boolean>
 * dependencies. The class itself never reads them, so the providers handed to create must already
 * be the qualified ones.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.melretec.location.di.location.ObserveLocationTypeUpdate",
    "it.jalvatia.android.di.HasConnection",
    "com.melretec.location.di.location.LocationBannerIsShow",
    "it.jalvatia.android.di.ObserveNetworkingConnection",
    "it.jalvatia.android.di.UtmSource",
    "it.jalvatia.android.di.IoCoroutinesDispatcher"
})
@DaggerGenerated
public final class FlyerHighlightViewModel_Factory {
  private final Provider<SFTracker> sfTrackerProvider;

  private final Provider<HighlightSession> highlightSessionProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<PositionCore> positionCoreProvider;

  // The LatLng and Boolean flows are resolved as flow objects and passed on unchanged; this
  // factory never collects them.
  private final Provider<Flow<LatLng>> latLngFlowProvider;

  // firstBooleanFunctionProvider and secondBooleanFunctionProvider have the same type. Swapping
  // them in the constructor, create or newInstance call would still compile, but each function
  // would reach the other constructor parameter.
  private final Provider<Function0<Boolean>> firstBooleanFunctionProvider;

  private final Provider<Function0<Boolean>> secondBooleanFunctionProvider;

  private final Provider<Flow<Boolean>> booleanFlowProvider;

  private final Provider<Function0<String>> stringFunctionProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FlyerHighlightViewModel_Factory(Provider<SFTracker> sfTrackerProvider,
      Provider<HighlightSession> highlightSessionProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<PositionCore> positionCoreProvider, Provider<Flow<LatLng>> latLngFlowProvider,
      Provider<Function0<Boolean>> firstBooleanFunctionProvider,
      Provider<Function0<Boolean>> secondBooleanFunctionProvider,
      Provider<Flow<Boolean>> booleanFlowProvider, Provider<Function0<String>> stringFunctionProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.sfTrackerProvider = sfTrackerProvider;
    this.highlightSessionProvider = highlightSessionProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.positionCoreProvider = positionCoreProvider;
    this.latLngFlowProvider = latLngFlowProvider;
    this.firstBooleanFunctionProvider = firstBooleanFunctionProvider;
    this.secondBooleanFunctionProvider = secondBooleanFunctionProvider;
    this.booleanFlowProvider = booleanFlowProvider;
    this.stringFunctionProvider = stringFunctionProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  // The three caller values come first in the argument list, followed by the provider results in
  // field order. Every provider is resolved again on each call, so whether two view models share a
  // dependency depends only on how that provider is scoped.
  public FlyerHighlightViewModel get(Flow<? extends ImpressionIdentifier> flyer,
      FlyerHighlightRepository flyerHighlightRepository, SavedStateHandle savedStateHandle) {
    return newInstance(flyer, flyerHighlightRepository, savedStateHandle, sfTrackerProvider.get(), highlightSessionProvider.get(), categoriesRepositoryProvider.get(), positionCoreProvider.get(), latLngFlowProvider.get(), firstBooleanFunctionProvider.get(), secondBooleanFunctionProvider.get(), booleanFlowProvider.get(), stringFunctionProvider.get(), coroutineDispatcherProvider.get());
  }

  // create only captures the ten providers; no dependency is built until get() runs.
  public static FlyerHighlightViewModel_Factory create(Provider<SFTracker> sfTrackerProvider,
      Provider<HighlightSession> highlightSessionProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<PositionCore> positionCoreProvider, Provider<Flow<LatLng>> latLngFlowProvider,
      Provider<Function0<Boolean>> firstBooleanFunctionProvider,
      Provider<Function0<Boolean>> secondBooleanFunctionProvider,
      Provider<Flow<Boolean>> booleanFlowProvider, Provider<Function0<String>> stringFunctionProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FlyerHighlightViewModel_Factory(sfTrackerProvider, highlightSessionProvider, categoriesRepositoryProvider, positionCoreProvider, latLngFlowProvider, firstBooleanFunctionProvider, secondBooleanFunctionProvider, booleanFlowProvider, stringFunctionProvider, coroutineDispatcherProvider);
  }

  // newInstance does no checks of its own. Code that builds the view model without get() must
  // supply all thirteen arguments itself, in exactly this order.
  public static FlyerHighlightViewModel newInstance(
      Flow<? extends ImpressionIdentifier> flyer, FlyerHighlightRepository flyerHighlightRepository,
      SavedStateHandle savedStateHandle, SFTracker sfTracker, HighlightSession highlightSession,
      CategoriesRepository categoriesRepository, PositionCore positionCore,
      Flow<LatLng> latLngFlow, Function0<Boolean> firstBooleanFunction,
      Function0<Boolean> secondBooleanFunction, Flow<Boolean> booleanFlow,
      Function0<String> stringFunction, CoroutineDispatcher coroutineDispatcher) {
    return new FlyerHighlightViewModel(flyer, flyerHighlightRepository, savedStateHandle, sfTracker, highlightSession, categoriesRepository, positionCore, latLngFlow, firstBooleanFunction, secondBooleanFunction, booleanFlow, stringFunction, coroutineDispatcher);
  }
}
