/*
 * Builds a ShoppingListItemDao by passing a ShoppingListItemDaoFactory to
 * ShoppingListModule.provideShoppingListItemDao. The ShoppingListItemDaoFactory comes from an
 * injected Provider. The instance get() goes through the static helper, so both paths share the
 * same null check.
 */
package it.jalvatia.android.di.shoppinglist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao;
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShoppingListModule_ProvideShoppingListItemDaoFactory implements Factory<ShoppingListItemDao> {
  private final ShoppingListModule module;

  // The dependency is resolved lazily: it is fetched only when get() runs, not when this factory
  // is constructed.
  private final Provider<ShoppingListItemDaoFactory> daoFactoryProvider;

  public ShoppingListModule_ProvideShoppingListItemDaoFactory(ShoppingListModule module,
      Provider<ShoppingListItemDaoFactory> daoFactoryProvider) {
    this.module = module;
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public ShoppingListItemDao get() {
    // A dependency is requested from the provider on every call. Whether callers share it depends
    // on how that provider is bound.
    return provideShoppingListItemDao(module, daoFactoryProvider.get());
  }

  public static ShoppingListModule_ProvideShoppingListItemDaoFactory create(
      ShoppingListModule module, Provider<ShoppingListItemDaoFactory> daoFactoryProvider) {
    return new ShoppingListModule_ProvideShoppingListItemDaoFactory(module, daoFactoryProvider);
  }

  public static ShoppingListItemDao provideShoppingListItemDao(ShoppingListModule instance,
      ShoppingListItemDaoFactory daoFactory) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListItemDao(daoFactory));
  }
}
