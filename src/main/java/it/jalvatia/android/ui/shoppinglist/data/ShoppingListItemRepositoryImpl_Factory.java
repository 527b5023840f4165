/*
 * Supplies ShoppingListItemRepositoryImpl objects, each built around a ShoppingListItemDao that is
 * read from the injected Provider when get is called.
 */
package it.jalvatia.android.ui.shoppinglist.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoppingListItemRepositoryImpl_Factory implements Factory<ShoppingListItemRepositoryImpl> {
  private final Provider<ShoppingListItemDao> shoppingListItemDaoProvider;

  public ShoppingListItemRepositoryImpl_Factory(
      Provider<ShoppingListItemDao> shoppingListItemDaoProvider) {
    this.shoppingListItemDaoProvider = shoppingListItemDaoProvider;
  }

  /**
   * Reads the DAO Provider on every call and returns a new repository. Reuse of one instance
   * depends on the scope applied where this factory is bound.
   */
  @Override
  public ShoppingListItemRepositoryImpl get() {
    return newInstance(shoppingListItemDaoProvider.get());
  }

  public static ShoppingListItemRepositoryImpl_Factory create(
      Provider<ShoppingListItemDao> shoppingListItemDaoProvider) {
    return new ShoppingListItemRepositoryImpl_Factory(shoppingListItemDaoProvider);
  }

  public static ShoppingListItemRepositoryImpl newInstance(ShoppingListItemDao shoppingListItemDao) {
    return new ShoppingListItemRepositoryImpl(shoppingListItemDao);
  }
}
