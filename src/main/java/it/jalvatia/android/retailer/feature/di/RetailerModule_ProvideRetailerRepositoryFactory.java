/*
 * Supplies a RetailersRepository from RetailerModule.provideRetailerRepository and has no other
 * dependencies. Its result type is the one that RetailerModule.provideRetailerContract and
 * RetailerContractImpl accept. Each get() invokes the module method anew.
 */
package it.jalvatia.android.retailer.feature.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetailerModule_ProvideRetailerRepositoryFactory implements Factory<RetailersRepository> {
  private final RetailerModule module;

  public RetailerModule_ProvideRetailerRepositoryFactory(RetailerModule module) {
    this.module = module;
  }

  @Override
  public RetailersRepository get() {
    return provideRetailerRepository(module);
  }

  public static RetailerModule_ProvideRetailerRepositoryFactory create(RetailerModule module) {
    return new RetailerModule_ProvideRetailerRepositoryFactory(module);
  }

  public static RetailersRepository provideRetailerRepository(RetailerModule instance) {
    // Fails with NullPointerException if the module yields null, so this path never hands out a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideRetailerRepository());
  }
}
