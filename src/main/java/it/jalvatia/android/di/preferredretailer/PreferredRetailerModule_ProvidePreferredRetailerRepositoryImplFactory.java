/*
 * Builds PreferredRetailerRepositoryImpl for a Dagger graph by giving a PreferredRetailersDao to
 * the held PreferredRetailerModule. The DAO type is the one the PreferredRetailerDaoModule factory
 * in this package produces. On each get, the DAO is resolved from its provider and passed to the
 * static provide method, which calls the module and rejects a null result.
 */
package it.jalvatia.android.di.preferredretailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepositoryImpl;
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory implements Factory<PreferredRetailerRepositoryImpl> {
  private final PreferredRetailerModule module;

  // Resolved only when get runs, so constructing this factory does not force the DAO or its own
  // dependencies to be built.
  private final Provider<PreferredRetailersDao> daoProvider;

  public PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory(
      PreferredRetailerModule module, Provider<PreferredRetailersDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  // No repository is kept here; every call resolves the DAO and calls the module again.
  @Override
  public PreferredRetailerRepositoryImpl get() {
    return providePreferredRetailerRepositoryImpl(module, daoProvider.get());
  }

  public static PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory create(
      PreferredRetailerModule module, Provider<PreferredRetailersDao> daoProvider) {
    return new PreferredRetailerModule_ProvidePreferredRetailerRepositoryImplFactory(module, daoProvider);
  }

  // Takes an already resolved DAO; NullPointerException is thrown if the module returns null.
  public static PreferredRetailerRepositoryImpl providePreferredRetailerRepositoryImpl(
      PreferredRetailerModule instance, PreferredRetailersDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferredRetailerRepositoryImpl(dao));
  }
}
