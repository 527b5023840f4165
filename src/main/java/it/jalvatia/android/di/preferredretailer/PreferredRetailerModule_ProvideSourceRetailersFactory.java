/*
 * Builds SourceRetailers from the RetailersRepository and a CoroutineDispatcher. The qualifier
 * metadata records IoCoroutinesDispatcher as involved in this binding. get() takes both values
 * from their providers and passes them to the module; a null result throws. The scope metadata is
 * empty, so each get() asks the module for a new SourceRetailers.
 */
package it.jalvatia.android.di.preferredretailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;
import it.jalvatia.android.ui.search.engine.source.SourceRetailers;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.IoCoroutinesDispatcher")
@DaggerGenerated
public final class PreferredRetailerModule_ProvideSourceRetailersFactory implements Factory<SourceRetailers> {
  private final PreferredRetailerModule module;

  private final Provider<RetailersRepository> retailersRepositoryProvider;

  /**
   * Queried on each get(); the factory itself keeps no dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PreferredRetailerModule_ProvideSourceRetailersFactory(PreferredRetailerModule module, Provider<RetailersRepository> retailersRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.retailersRepositoryProvider = retailersRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SourceRetailers get() {
    return provideSourceRetailers(module, retailersRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static PreferredRetailerModule_ProvideSourceRetailersFactory create(PreferredRetailerModule module, Provider<RetailersRepository> retailersRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PreferredRetailerModule_ProvideSourceRetailersFactory(module, retailersRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static, so a caller already holding a repository and dispatcher can build SourceRetailers
   * directly. It still rejects a null from the module.
   */
  public static SourceRetailers provideSourceRetailers(PreferredRetailerModule instance, RetailersRepository retailersRepository, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideSourceRetailers(retailersRepository, dispatcher));
  }
}
