/*
 * Builds a ContentUrlProviderImpl through CoreModule from a CategoriesRepository, a
 * RetailersRepository and a ResourceManager. Each dependency is held as a Provider and resolved
 * only when get() runs, so the repositories are looked up when a value is requested, not when the
 * factory is wired. get() passes the three values to the static helper, which calls the module and
 * rejects a null result.
 */
package it.jalvatia.android.di;

import com.melretec.location.country.resources.ResourceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;
import it.jalvatia.android.session.CategoriesRepository;
import it.jalvatia.android.ui.viewer.admob.ContentUrlProviderImpl;

import javax.inject.Provider;

/**
 * No scope is recorded and nothing is cached here, so every get() returns whatever the module
 * builds on that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideContentUrlProviderImplFactory implements Factory<ContentUrlProviderImpl> {
  private final CoreModule module;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<RetailersRepository> retailersRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public CoreModule_ProvideContentUrlProviderImplFactory(CoreModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<RetailersRepository> retailersRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.retailersRepositoryProvider = retailersRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ContentUrlProviderImpl get() {
    // Java evaluates arguments left to right, so categories are fetched before retailers and the
    // resource manager; if one provider throws, the later ones are never asked.
    return provideContentUrlProviderImpl(module, categoriesRepositoryProvider.get(), retailersRepositoryProvider.get(), resourceManagerProvider.get());
  }

  public static CoreModule_ProvideContentUrlProviderImplFactory create(CoreModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<RetailersRepository> retailersRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new CoreModule_ProvideContentUrlProviderImplFactory(module, categoriesRepositoryProvider, retailersRepositoryProvider, resourceManagerProvider);
  }

  /**
   * Can be called without a factory instance when the three dependencies are already at hand; a
   * null from the module causes a NullPointerException.
   */
  public static ContentUrlProviderImpl provideContentUrlProviderImpl(CoreModule instance,
      CategoriesRepository categoriesRepository, RetailersRepository retailersRepository,
      ResourceManager resourceManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentUrlProviderImpl(categoriesRepository, retailersRepository, resourceManager));
  }
}
