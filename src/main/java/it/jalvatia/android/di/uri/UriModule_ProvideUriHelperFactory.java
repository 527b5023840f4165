/*
 * Supplies a UriHelper by calling UriModule.provideUriHelper on the held module and rejects a null
 * result.
 */
package it.jalvatia.android.di.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.data.remote.UriHelper;

/**
 * Records the Singleton scope for this binding. The factory does no caching itself, so each direct
 * get() calls the module again, and single-instance reuse must come from the component that wraps
 * it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UriModule_ProvideUriHelperFactory implements Factory<UriHelper> {
  private final UriModule module;

  public UriModule_ProvideUriHelperFactory(UriModule module) {
    this.module = module;
  }

  @Override
  public UriHelper get() {
    return provideUriHelper(module);
  }

  public static UriModule_ProvideUriHelperFactory create(UriModule module) {
    return new UriModule_ProvideUriHelperFactory(module);
  }

  public static UriHelper provideUriHelper(UriModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriHelper());
  }
}
