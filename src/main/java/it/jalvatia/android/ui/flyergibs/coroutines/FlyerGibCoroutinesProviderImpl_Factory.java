/*
 * Builds FlyerGibCoroutinesProviderImpl objects for Dagger from three dependency providers: an
 * ApiOrchestration, a ResourceManager and a CoroutineDispatcher. The graph wires the factory
 * through create. Each get call then pulls one value from every provider and passes them to
 * newInstance, which calls the constructor. ScopeMetadata is empty, so nothing here caches the
 * result and repeated get calls build separate instances. The qualifier metadata records
 * IoCoroutinesDispatcher as a qualifier used by this binding's inputs.
 */
package it.jalvatia.android.ui.flyergibs.coroutines;

import com.melretec.location.country.resources.ResourceManager;
import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.IoCoroutinesDispatcher")
@DaggerGenerated
public final class FlyerGibCoroutinesProviderImpl_Factory implements Factory<FlyerGibCoroutinesProviderImpl> {
  /**
   * Providers are held rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<ApiOrchestration> orchestrationProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FlyerGibCoroutinesProviderImpl_Factory(Provider<ApiOrchestration> orchestrationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.orchestrationProvider = orchestrationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlyerGibCoroutinesProviderImpl get() {
    // The three providers are read in the constructor's parameter order.
    return newInstance(orchestrationProvider.get(), resourceManagerProvider.get(), dispatcherProvider.get());
  }

  public static FlyerGibCoroutinesProviderImpl_Factory create(
      Provider<ApiOrchestration> orchestrationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FlyerGibCoroutinesProviderImpl_Factory(orchestrationProvider, resourceManagerProvider, dispatcherProvider);
  }

  public static FlyerGibCoroutinesProviderImpl newInstance(ApiOrchestration orchestration,
      ResourceManager resourceManager, CoroutineDispatcher dispatcher) {
    return new FlyerGibCoroutinesProviderImpl(orchestration, resourceManager, dispatcher);
  }
}
