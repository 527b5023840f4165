/*
 * Builds FlyersGridRepositoryImpl from an ApiOrchestration and a CoroutineDispatcher, in the same
 * shape as the flyer XL factory. The constructor only stores providers, and get() resolves both
 * and calls newInstance. newInstance() invokes the repository constructor with the values in that
 * order.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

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
public final class FlyersGridRepositoryImpl_Factory implements Factory<FlyersGridRepositoryImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FlyersGridRepositoryImpl_Factory(
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlyersGridRepositoryImpl get() {
    // Nothing is cached here, so two get() calls build two repositories.
    return newInstance(apiOrchestrationProvider.get(), dispatcherProvider.get());
  }

  public static FlyersGridRepositoryImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FlyersGridRepositoryImpl_Factory(apiOrchestrationProvider, dispatcherProvider);
  }

  public static FlyersGridRepositoryImpl newInstance(ApiOrchestration apiOrchestration,
      CoroutineDispatcher dispatcher) {
    return new FlyersGridRepositoryImpl(apiOrchestration, dispatcher);
  }
}
