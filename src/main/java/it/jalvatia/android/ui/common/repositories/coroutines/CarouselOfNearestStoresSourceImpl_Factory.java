/*
 * Builds CarouselOfNearestStoresSourceImpl around an ApiOrchestration. get() resolves the provider
 * on every call and builds a new source each time. create() only wraps the provider, and
 * newInstance() takes a ready value.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CarouselOfNearestStoresSourceImpl_Factory implements Factory<CarouselOfNearestStoresSourceImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public CarouselOfNearestStoresSourceImpl_Factory(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public CarouselOfNearestStoresSourceImpl get() {
    // Returns a new source on each call, though the ApiOrchestration inside it may be shared,
    // depending on how its provider is bound.
    return newInstance(apiOrchestrationProvider.get());
  }

  public static CarouselOfNearestStoresSourceImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new CarouselOfNearestStoresSourceImpl_Factory(apiOrchestrationProvider);
  }

  public static CarouselOfNearestStoresSourceImpl newInstance(ApiOrchestration apiOrchestration) {
    return new CarouselOfNearestStoresSourceImpl(apiOrchestration);
  }
}
