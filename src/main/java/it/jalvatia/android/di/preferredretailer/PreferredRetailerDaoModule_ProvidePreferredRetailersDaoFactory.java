/*
 * Produces PreferredRetailersDao for a Dagger graph by handing a PreferredRetailersDaoFactory to
 * the held PreferredRetailerDaoModule. On each get, the factory dependency is resolved from its
 * provider, and the static provide method then calls the module with it and rejects a null result.
 * The DAO it yields is the type that the repository factory in this package consumes.
 */
package it.jalvatia.android.di.preferredretailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao;
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDaoFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory implements Factory<PreferredRetailersDao> {
  private final PreferredRetailerDaoModule module;

  // Resolved on every get, not at construction, so building this object never forces creation of
  // the DAO factory.
  private final Provider<PreferredRetailersDaoFactory> factoryProvider;

  public PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory(
      PreferredRetailerDaoModule module, Provider<PreferredRetailersDaoFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PreferredRetailersDao get() {
    return providePreferredRetailersDao(module, factoryProvider.get());
  }

  public static PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory create(
      PreferredRetailerDaoModule module, Provider<PreferredRetailersDaoFactory> factoryProvider) {
    return new PreferredRetailerDaoModule_ProvidePreferredRetailersDaoFactory(module, factoryProvider);
  }

  // Usable without a factory instance when a PreferredRetailersDaoFactory is already at hand; a
  // null DAO from the module raises NullPointerException.
  public static PreferredRetailersDao providePreferredRetailersDao(
      PreferredRetailerDaoModule instance, PreferredRetailersDaoFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferredRetailersDao(factory));
  }
}
