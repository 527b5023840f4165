/*
 * Supplies the DiscoveryController bound under the ShoppingListDiscoveryController qualifier,
 * taken from ShareMainModule.provideShoppingListDiscoveryController. Because the
 * CategoryTabBarDiscoveryController binding has the same type, only the qualifier tells the two
 * apart when they are injected. get() needs nothing but the module and delegates to the static
 * provide method.
 */
package it.jalvatia.android.di.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController;

@DaggerGenerated
@QualifierMetadata("it.jalvatia.android.di.main.ShoppingListDiscoveryController")
@ScopeMetadata
public final class ShareMainModule_ProvideShoppingListDiscoveryControllerFactory implements Factory<DiscoveryController> {
  private final ShareMainModule module;

  public ShareMainModule_ProvideShoppingListDiscoveryControllerFactory(ShareMainModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryController get() {
    return provideShoppingListDiscoveryController(module);
  }

  public static ShareMainModule_ProvideShoppingListDiscoveryControllerFactory create(
      ShareMainModule module) {
    return new ShareMainModule_ProvideShoppingListDiscoveryControllerFactory(module);
  }

  public static DiscoveryController provideShoppingListDiscoveryController(ShareMainModule instance) {
    // The module method runs on every get() with no caching here, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListDiscoveryController());
  }
}
