/*
 * Supplies a ShoppingListItemExpiringImpl from
 * ShoppingListModule.provideShoppingListItemExpiringImpl and takes no other dependencies. The
 * factory holds only the module, and get() calls the module method each time. Any reuse of the
 * result is therefore left to the module or to whatever wraps this factory.
 */
package it.jalvatia.android.di.shoppinglist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.sequentialevent.ShoppingListItemExpiringImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShoppingListModule_ProvideShoppingListItemExpiringImplFactory implements Factory<ShoppingListItemExpiringImpl> {
  // The module is supplied once at construction and reused for every get().
  private final ShoppingListModule module;

  public ShoppingListModule_ProvideShoppingListItemExpiringImplFactory(ShoppingListModule module) {
    this.module = module;
  }

  @Override
  public ShoppingListItemExpiringImpl get() {
    return provideShoppingListItemExpiringImpl(module);
  }

  public static ShoppingListModule_ProvideShoppingListItemExpiringImplFactory create(
      ShoppingListModule module) {
    return new ShoppingListModule_ProvideShoppingListItemExpiringImplFactory(module);
  }

  public static ShoppingListItemExpiringImpl provideShoppingListItemExpiringImpl(
      ShoppingListModule instance) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListItemExpiringImpl());
  }
}
