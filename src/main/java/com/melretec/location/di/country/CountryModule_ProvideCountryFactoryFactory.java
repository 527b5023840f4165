/*
 * Dagger Factory for CountryFactory. The constructor and create only store the module and three
 * providers, so nothing is resolved until get. get pulls each dependency from its Provider at call
 * time and passes it to the static provideCountryFactory, which calls the module method and checks
 * the result.
 */
package com.melretec.location.di.country;

import android.content.Context;
import com.melretec.location.country.CountryManager;
import com.melretec.location.country.data.SupportedCountries;
import com.melretec.location.country.factory.CountryFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Not scoped: each provision builds a new CountryFactory over the given CountryManager.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class CountryModule_ProvideCountryFactoryFactory implements Factory<CountryFactory> {
  private final CountryModule module;

  private final Provider<SupportedCountries> supportedCountriesProvider;

  private final Provider<CountryManager> countryManagerProvider;

  // Provides the application context, as the ApplicationContext qualifier listed above says.
  private final Provider<Context> contextProvider;

  public CountryModule_ProvideCountryFactoryFactory(CountryModule module, Provider<SupportedCountries> supportedCountriesProvider, Provider<CountryManager> countryManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.supportedCountriesProvider = supportedCountriesProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryFactory get() {
    // The providers are asked on every call, so an unscoped CountryManager provider gives each new
    // CountryFactory its own manager.
    return provideCountryFactory(module, supportedCountriesProvider.get(), countryManagerProvider.get(), contextProvider.get());
  }

  public static CountryModule_ProvideCountryFactoryFactory create(CountryModule module, Provider<SupportedCountries> supportedCountriesProvider, Provider<CountryManager> countryManagerProvider, Provider<Context> contextProvider) {
    return new CountryModule_ProvideCountryFactoryFactory(module, supportedCountriesProvider, countryManagerProvider, contextProvider);
  }

  // Takes values that are already resolved, so it can be called without a Factory instance.
  public static CountryFactory provideCountryFactory(CountryModule instance, SupportedCountries supportedCountries, CountryManager countryManager, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryFactory(supportedCountries, countryManager, context));
  }
}
