/*
 * Dagger factory that returns the AdvertisePolicy given by
 * CrossellModule.provideAdvertisePolicyImpl, calling the module again on each get() and rejecting
 * null.
 */
package it.jalvatia.android.di.crossell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy;

/**
 * The method takes no parameters, so the one qualifier listed marks the provided AdvertisePolicy,
 * which is injected only where CrossellAdvertisePolicy is requested.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.crossell.CrossellAdvertisePolicy")
@DaggerGenerated
public final class CrossellModule_ProvideAdvertisePolicyImplFactory implements Factory<AdvertisePolicy> {
  private final CrossellModule module;

  public CrossellModule_ProvideAdvertisePolicyImplFactory(CrossellModule module) {
    this.module = module;
  }

  @Override
  public AdvertisePolicy get() {
    return provideAdvertisePolicyImpl(module);
  }

  public static CrossellModule_ProvideAdvertisePolicyImplFactory create(CrossellModule module) {
    return new CrossellModule_ProvideAdvertisePolicyImplFactory(module);
  }

  public static AdvertisePolicy provideAdvertisePolicyImpl(CrossellModule instance) {
    // checkNotNullFromProvides throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisePolicyImpl());
  }
}
