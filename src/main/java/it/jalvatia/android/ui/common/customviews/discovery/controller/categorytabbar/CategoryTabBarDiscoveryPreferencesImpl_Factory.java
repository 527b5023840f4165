/*
 * Supplies CategoryTabBarDiscoveryPreferencesImpl objects, which need no dependencies. get() and
 * newInstance() each build a new one, while create() always returns the single shared factory.
 */
package it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryTabBarDiscoveryPreferencesImpl_Factory implements Factory<CategoryTabBarDiscoveryPreferencesImpl> {
  @Override
  public CategoryTabBarDiscoveryPreferencesImpl get() {
    return newInstance();
  }

  public static CategoryTabBarDiscoveryPreferencesImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryTabBarDiscoveryPreferencesImpl newInstance() {
    return new CategoryTabBarDiscoveryPreferencesImpl();
  }

  /**
   * The nested holder delays building the shared factory until create() first reads INSTANCE, and
   * class initialization runs that only once.
   */
  private static final class InstanceHolder {
    private static final CategoryTabBarDiscoveryPreferencesImpl_Factory INSTANCE = new CategoryTabBarDiscoveryPreferencesImpl_Factory();
  }
}
