/*
 * Dagger factory that obtains a CrossSellPersonalizedABTest from CrossellModule with no further
 * inputs; each get() calls the module method again rather than reusing an earlier result.
 */
package it.jalvatia.android.di.crossell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrossellModule_ProvideCrossSellPersonalizedABTestFactory implements Factory<CrossSellPersonalizedABTest> {
  private final CrossellModule module;

  public CrossellModule_ProvideCrossSellPersonalizedABTestFactory(CrossellModule module) {
    this.module = module;
  }

  @Override
  public CrossSellPersonalizedABTest get() {
    return provideCrossSellPersonalizedABTest(module);
  }

  public static CrossellModule_ProvideCrossSellPersonalizedABTestFactory create(CrossellModule module) {
    return new CrossellModule_ProvideCrossSellPersonalizedABTestFactory(module);
  }

  /**
   * This method is public and static, so callers with a module at hand can skip the factory. The
   * module's result is checked, and a null ends in NullPointerException.
   */
  public static CrossSellPersonalizedABTest provideCrossSellPersonalizedABTest(CrossellModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrossSellPersonalizedABTest());
  }
}
