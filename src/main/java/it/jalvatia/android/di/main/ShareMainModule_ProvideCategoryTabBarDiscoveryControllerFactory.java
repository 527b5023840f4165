/*
 * Supplies the DiscoveryController bound under the CategoryTabBarDiscoveryController qualifier,
 * taken from ShareMainModule.provideCategoryTabBarDiscoveryController. The qualifier keeps this
 * binding apart from the ShoppingListDiscoveryController one, which has the same type. The module
 * is the only input, and get() routes through the static provide method.
 */
package it.jalvatia.android.di.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController;

@DaggerGenerated
@QualifierMetadata("it.jalvatia.android.di.main.CategoryTabBarDiscoveryController")
@ScopeMetadata
public final class ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory implements Factory<DiscoveryController> {
  private final ShareMainModule module;

  public ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory(ShareMainModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryController get() {
    return provideCategoryTabBarDiscoveryController(module);
  }

  public static ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory create(
      ShareMainModule module) {
    return new ShareMainModule_ProvideCategoryTabBarDiscoveryControllerFactory(module);
  }

  public static DiscoveryController provideCategoryTabBarDiscoveryController(ShareMainModule instance) {
    // Called again on every get(); a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryTabBarDiscoveryController());
  }
}
