/*
 * Creates RetailerContractImpl directly through its constructor rather than through a module
 * method. It injects a RetailersRepository drawn from a Provider.
 */
package it.jalvatia.android.retailer.feature.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetailerContractImpl_Factory implements Factory<RetailerContractImpl> {
  private final Provider<RetailersRepository> repositoryProvider;

  public RetailerContractImpl_Factory(Provider<RetailersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetailerContractImpl get() {
    // The repository is resolved at call time, and a new RetailerContractImpl is built on every
    // get().
    return newInstance(repositoryProvider.get());
  }

  public static RetailerContractImpl_Factory create(
      Provider<RetailersRepository> repositoryProvider) {
    return new RetailerContractImpl_Factory(repositoryProvider);
  }

  public static RetailerContractImpl newInstance(RetailersRepository repository) {
    // No null check is applied here, unlike the module-based factories, because a constructor
    // cannot return null.
    return new RetailerContractImpl(repository);
  }
}
