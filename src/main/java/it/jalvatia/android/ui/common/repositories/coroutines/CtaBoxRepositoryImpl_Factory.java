/*
 * Builds CtaBoxRepositoryImpl from a PreferredRetailerRepository, a ShoppingListItemRepository and
 * a CtaBoxCopyProvider. The factory keeps one provider per dependency and resolves them only when
 * get() is called. It then passes the three values in that order to newInstance, which calls the
 * constructor. Every get() returns a new repository. Whether the dependencies behind it are shared
 * is decided by the providers, not here.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.repositories.utils.CtaBoxCopyProvider;
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListItemRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CtaBoxRepositoryImpl_Factory implements Factory<CtaBoxRepositoryImpl> {
  private final Provider<PreferredRetailerRepository> preferredRetailerRepositoryProvider;

  private final Provider<ShoppingListItemRepository> shoppingListItemRepositoryProvider;

  /**
   * Unlike the other two fields, this name lacks a Provider suffix, yet it still holds a Provider
   * of CtaBoxCopyProvider, not the copy provider itself.
   */
  private final Provider<CtaBoxCopyProvider> ctaBoxCopyProvider;

  public CtaBoxRepositoryImpl_Factory(
      Provider<PreferredRetailerRepository> preferredRetailerRepositoryProvider,
      Provider<ShoppingListItemRepository> shoppingListItemRepositoryProvider,
      Provider<CtaBoxCopyProvider> ctaBoxCopyProvider) {
    this.preferredRetailerRepositoryProvider = preferredRetailerRepositoryProvider;
    this.shoppingListItemRepositoryProvider = shoppingListItemRepositoryProvider;
    this.ctaBoxCopyProvider = ctaBoxCopyProvider;
  }

  @Override
  public CtaBoxRepositoryImpl get() {
    // ctaBoxCopyProvider.get() yields the CtaBoxCopyProvider instance that newInstance expects as
    // its third argument.
    return newInstance(preferredRetailerRepositoryProvider.get(), shoppingListItemRepositoryProvider.get(), ctaBoxCopyProvider.get());
  }

  public static CtaBoxRepositoryImpl_Factory create(
      Provider<PreferredRetailerRepository> preferredRetailerRepositoryProvider,
      Provider<ShoppingListItemRepository> shoppingListItemRepositoryProvider,
      Provider<CtaBoxCopyProvider> ctaBoxCopyProvider) {
    return new CtaBoxRepositoryImpl_Factory(preferredRetailerRepositoryProvider, shoppingListItemRepositoryProvider, ctaBoxCopyProvider);
  }

  public static CtaBoxRepositoryImpl newInstance(
      PreferredRetailerRepository preferredRetailerRepository,
      ShoppingListItemRepository shoppingListItemRepository, CtaBoxCopyProvider ctaBoxCopyProvider) {
    return new CtaBoxRepositoryImpl(preferredRetailerRepository, shoppingListItemRepository, ctaBoxCopyProvider);
  }
}
