/*
 * Builds CarouselCardRepositoryImpl from a nearest-stores source, a stories source and a
 * categories repository. The factory holds a provider for each. Every get() pulls one value from
 * each provider at that moment and passes them to newInstance in that fixed order, so whether the
 * dependencies are shared or fresh is decided by the providers. create() wraps providers in a new
 * factory, and newInstance serves callers that already hold the values.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.CategoriesRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CarouselCardRepositoryImpl_Factory implements Factory<CarouselCardRepositoryImpl> {
  private final Provider<CarouselOfNearestStoresSource> nearestStoresSourceProvider;

  private final Provider<CarouselOfStoriesSource> storiesSourceProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() runs.
   */
  public CarouselCardRepositoryImpl_Factory(
      Provider<CarouselOfNearestStoresSource> nearestStoresSourceProvider,
      Provider<CarouselOfStoriesSource> storiesSourceProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.nearestStoresSourceProvider = nearestStoresSourceProvider;
    this.storiesSourceProvider = storiesSourceProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public CarouselCardRepositoryImpl get() {
    return newInstance(nearestStoresSourceProvider.get(), storiesSourceProvider.get(), categoriesRepositoryProvider.get());
  }

  public static CarouselCardRepositoryImpl_Factory create(
      Provider<CarouselOfNearestStoresSource> nearestStoresSourceProvider,
      Provider<CarouselOfStoriesSource> storiesSourceProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new CarouselCardRepositoryImpl_Factory(nearestStoresSourceProvider, storiesSourceProvider, categoriesRepositoryProvider);
  }

  /**
   * Values are passed by position, so this argument order must stay in step with the
   * CarouselCardRepositoryImpl constructor.
   */
  public static CarouselCardRepositoryImpl newInstance(CarouselOfNearestStoresSource nearestStoresSource,
      CarouselOfStoriesSource storiesSource, CategoriesRepository categoriesRepository) {
    return new CarouselCardRepositoryImpl(nearestStoresSource, storiesSource, categoriesRepository);
  }
}
