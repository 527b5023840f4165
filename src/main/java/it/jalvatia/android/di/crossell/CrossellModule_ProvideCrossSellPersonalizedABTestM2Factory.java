/*
 * Supplies the CrossSellPersonalizedABTestM2 binding. Both get() and the static provide method ask
 * CrossellModule for the value and pass it through Dagger's null check. The module is the
 * factory's only state. The scope metadata is empty, so every get() call asks the module again.
 */
package it.jalvatia.android.di.crossell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory implements Factory<CrossSellPersonalizedABTestM2> {
  private final CrossellModule module;

  public CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory(CrossellModule module) {
    this.module = module;
  }

  @Override
  public CrossSellPersonalizedABTestM2 get() {
    return provideCrossSellPersonalizedABTestM2(module);
  }

  public static CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory create(CrossellModule module) {
    return new CrossellModule_ProvideCrossSellPersonalizedABTestM2Factory(module);
  }

  public static CrossSellPersonalizedABTestM2 provideCrossSellPersonalizedABTestM2(CrossellModule instance) {
    // If the module method returns null, this throws NullPointerException instead of handing null
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCrossSellPersonalizedABTestM2());
  }
}
