/*
 * Builds WrapGoogleApiAvailabilityImpl from a Context and a GoogleApiAvailability. The qualifier
 * metadata marks the context as the activity context rather than the application one. get draws
 * both values from their providers on each call and passes them through newInstance to the
 * constructor.
 */
package it.jalvatia.android.ui.mainscreen;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class WrapGoogleApiAvailabilityImpl_Factory implements Factory<WrapGoogleApiAvailabilityImpl> {
  /**
   * Supplies the activity-qualified Context. It is kept as a provider, so the value is read only
   * when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  public WrapGoogleApiAvailabilityImpl_Factory(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    this.contextProvider = contextProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
  }

  @Override
  public WrapGoogleApiAvailabilityImpl get() {
    return newInstance(contextProvider.get(), googleApiAvailabilityProvider.get());
  }

  public static WrapGoogleApiAvailabilityImpl_Factory create(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    return new WrapGoogleApiAvailabilityImpl_Factory(contextProvider, googleApiAvailabilityProvider);
  }

  /**
   * The arguments go to the constructor in the order context, then availability.
   */
  public static WrapGoogleApiAvailabilityImpl newInstance(Context context,
      GoogleApiAvailability googleApiAvailability) {
    return new WrapGoogleApiAvailabilityImpl(context, googleApiAvailability);
  }
}
