/*
 * Builds FlyerEasyBuyValidatorImpl instances for Dagger. The provider supplies the display
 * resolution each time get() runs, and newInstance passes it to the validator's constructor, so
 * every get() yields a new validator. The static create and newInstance let callers build the
 * factory or the object directly, without a provider chain.
 */
package it.jalvatia.android.data.flyereasybuy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.DisplayResolution")
@DaggerGenerated
public final class FlyerEasyBuyValidatorImpl_Factory implements Factory<FlyerEasyBuyValidatorImpl> {
  private final Provider<Integer> displayResolutionProvider;

  public FlyerEasyBuyValidatorImpl_Factory(Provider<Integer> displayResolutionProvider) {
    this.displayResolutionProvider = displayResolutionProvider;
  }

  @Override
  public FlyerEasyBuyValidatorImpl get() {
    // The Integer from the provider is unboxed into newInstance's int parameter, so a null from
    // the provider throws here.
    return newInstance(displayResolutionProvider.get());
  }

  public static FlyerEasyBuyValidatorImpl_Factory create(
      Provider<Integer> displayResolutionProvider) {
    return new FlyerEasyBuyValidatorImpl_Factory(displayResolutionProvider);
  }

  public static FlyerEasyBuyValidatorImpl newInstance(int displayResolution) {
    return new FlyerEasyBuyValidatorImpl(displayResolution);
  }
}
