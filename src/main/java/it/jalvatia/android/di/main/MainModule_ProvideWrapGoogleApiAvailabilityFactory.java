/*
 * Creates a WrapGoogleApiAvailabilityImpl from an Android Context through
 * MainModule.provideWrapGoogleApiAvailability. The qualifier metadata names Hilt's
 * ApplicationContext, so the Context passed in is the one bound under that qualifier. get() reads
 * the context provider on every call and passes the result to the static provide method, which
 * rejects a null result.
 */
package it.jalvatia.android.di.main;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.WrapGoogleApiAvailabilityImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class MainModule_ProvideWrapGoogleApiAvailabilityFactory implements Factory<WrapGoogleApiAvailabilityImpl> {
  private final MainModule module;

  /**
   * Read inside get(), so no Context is captured while the factory is being built.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideWrapGoogleApiAvailabilityFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WrapGoogleApiAvailabilityImpl get() {
    return provideWrapGoogleApiAvailability(module, contextProvider.get());
  }

  public static MainModule_ProvideWrapGoogleApiAvailabilityFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideWrapGoogleApiAvailabilityFactory(module, contextProvider);
  }

  public static WrapGoogleApiAvailabilityImpl provideWrapGoogleApiAvailability(MainModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null for the wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideWrapGoogleApiAvailability(context));
  }
}
