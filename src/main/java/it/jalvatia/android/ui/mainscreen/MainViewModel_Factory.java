/*
 * Creates MainViewModel for Dagger from a single WrapGoogleApiAvailability dependency. get asks
 * the provider for a value on each call and hands it to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package it.jalvatia.android.ui.mainscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<WrapGoogleApiAvailability> availabilityProvider;

  public MainViewModel_Factory(Provider<WrapGoogleApiAvailability> availabilityProvider) {
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public MainViewModel get() {
    // A new view model is built on every get call, because this factory caches nothing.
    return newInstance(availabilityProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<WrapGoogleApiAvailability> availabilityProvider) {
    return new MainViewModel_Factory(availabilityProvider);
  }

  public static MainViewModel newInstance(WrapGoogleApiAvailability availability) {
    return new MainViewModel(availability);
  }
}
