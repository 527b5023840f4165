/*
 * Builds FlyerXlCoroutinesRepositoryImpl from an ApiOrchestration and a CoroutineDispatcher. get()
 * resolves both providers on each call and returns a new repository. create() wraps providers
 * without resolving them, and newInstance() builds directly from values.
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
public final class FlyerXlCoroutinesRepositoryImpl_Factory implements Factory<FlyerXlCoroutinesRepositoryImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FlyerXlCoroutinesRepositoryImpl_Factory(
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlyerXlCoroutinesRepositoryImpl get() {
    // Each call yields a new repository, though the dispatcher handed in may still be shared if
    // its binding is scoped.
    return newInstance(apiOrchestrationProvider.get(), dispatcherProvider.get());
  }

  public static FlyerXlCoroutinesRepositoryImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FlyerXlCoroutinesRepositoryImpl_Factory(apiOrchestrationProvider, dispatcherProvider);
  }

  public static FlyerXlCoroutinesRepositoryImpl newInstance(ApiOrchestration apiOrchestration,
      CoroutineDispatcher dispatcher) {
    return new FlyerXlCoroutinesRepositoryImpl(apiOrchestration, dispatcher);
  }
}
