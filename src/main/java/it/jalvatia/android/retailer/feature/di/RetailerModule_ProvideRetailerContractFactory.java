/*
 * Supplies a RetailerContract by passing a RetailersRepository from an injected Provider into
 * RetailerModule.provideRetailerContract. get() resolves the repository first and then delegates
 * to the static helper. Other code can also call that helper directly with a repository it already
 * holds.
 */
package it.jalvatia.android.retailer.feature.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.contract.repository.RetailerContract;
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetailerModule_ProvideRetailerContractFactory implements Factory<RetailerContract> {
  private final RetailerModule module;

  // Held as a Provider so that a repository is obtained only when a contract is requested, not
  // when the factory is created.
  private final Provider<RetailersRepository> repositoryProvider;

  public RetailerModule_ProvideRetailerContractFactory(RetailerModule module,
      Provider<RetailersRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetailerContract get() {
    // The repository is resolved before the module method runs, so a failure in the provider
    // surfaces here before any contract is built.
    return provideRetailerContract(module, repositoryProvider.get());
  }

  public static RetailerModule_ProvideRetailerContractFactory create(RetailerModule module,
      Provider<RetailersRepository> repositoryProvider) {
    return new RetailerModule_ProvideRetailerContractFactory(module, repositoryProvider);
  }

  public static RetailerContract provideRetailerContract(RetailerModule instance,
      RetailersRepository repository) {
    // The module's return value must be non-null, otherwise NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideRetailerContract(repository));
  }
}
