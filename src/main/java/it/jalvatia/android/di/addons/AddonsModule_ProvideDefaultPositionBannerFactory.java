/*
 * Dagger factory that obtains a DefaultPositionBanner from the module it has held since
 * construction. It takes no dependencies, and each get() calls the module method again.
 */
package it.jalvatia.android.di.addons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.addon.contract.model.DefaultPositionBanner;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsModule_ProvideDefaultPositionBannerFactory implements Factory<DefaultPositionBanner> {
  private final AddonsModule module;

  public AddonsModule_ProvideDefaultPositionBannerFactory(AddonsModule module) {
    this.module = module;
  }

  @Override
  public DefaultPositionBanner get() {
    return provideDefaultPositionBanner(module);
  }

  public static AddonsModule_ProvideDefaultPositionBannerFactory create(AddonsModule module) {
    return new AddonsModule_ProvideDefaultPositionBannerFactory(module);
  }

  /**
   * This method can be called without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module hands back null, so get() never returns null.
   */
  public static DefaultPositionBanner provideDefaultPositionBanner(AddonsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPositionBanner());
  }
}
