/*
 * Dagger Factory for CountryManager. The constructor and create only store the module and two
 * providers. get resolves both at call time and passes them to the static provideCountryManager,
 * which calls the module method and refuses a null result.
 */
package com.melretec.location.di.country;

import com.melretec.location.country.CountryManager;
import com.melretec.resources.PropertyFileReader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Not scoped: each provision builds a new CountryManager; the current country is shared by all of them.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.melretec.location.di.location.UpdateApplication"
})
@DaggerGenerated
public final class CountryModule_ProvideCountryManagerFactory implements Factory<CountryManager> {
  private final CountryModule module;

  private final Provider<PropertyFileReader> propertyFileReaderProvider;

  // The UpdateApplication-qualified callback, seen from Java as Function0<Unit>, the form a Kotlin
  // () -> Unit takes.
  private final Provider<Function0<Unit>> updateApplicationProvider;

  public CountryModule_ProvideCountryManagerFactory(CountryModule module, Provider<PropertyFileReader> propertyFileReaderProvider, Provider<Function0<Unit>> updateApplicationProvider) {
    this.module = module;
    this.propertyFileReaderProvider = propertyFileReaderProvider;
    this.updateApplicationProvider = updateApplicationProvider;
  }

  @Override
  public CountryManager get() {
    // Both providers are read again on each get, so every call builds a manager from fresh
    // dependencies.
    return provideCountryManager(module, propertyFileReaderProvider.get(), updateApplicationProvider.get());
  }

  public static CountryModule_ProvideCountryManagerFactory create(CountryModule module, Provider<PropertyFileReader> propertyFileReaderProvider, Provider<Function0<Unit>> updateApplicationProvider) {
    return new CountryModule_ProvideCountryManagerFactory(module, propertyFileReaderProvider, updateApplicationProvider);
  }

  public static CountryManager provideCountryManager(CountryModule instance, PropertyFileReader propertyFileReader, Function0<Unit> updateApplication) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryManager(propertyFileReader, updateApplication));
  }
}
