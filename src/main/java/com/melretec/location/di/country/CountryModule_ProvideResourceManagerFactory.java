/*
 * Builds a ResourceManager for Dagger by calling CountryModule.provideResourceManager with a
 * CountryManager, a CountryFactory and a Context. Each get() pulls one value from each of the
 * three providers, in that order, and passes them to the static provideResourceManager. That
 * static method rejects a null result from the module through
 * Preconditions.checkNotNullFromProvides. The factory holds no instance of its own, so each get()
 * calls the module again.
 */
package com.melretec.location.di.country;

import android.content.Context;
import com.melretec.location.country.CountryManager;
import com.melretec.location.country.factory.CountryFactory;
import com.melretec.location.country.resources.ResourceManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The module returns ResourceManager's single instance, made by the first provision.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class CountryModule_ProvideResourceManagerFactory implements Factory<ResourceManager> {
  private final CountryModule module;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<CountryFactory> countryFactoryProvider;

  // The Context comes from the provider qualified as the application context, as the
  // QualifierMetadata annotation records.
  private final Provider<Context> contextProvider;

  public CountryModule_ProvideResourceManagerFactory(CountryModule module, Provider<CountryManager> countryManagerProvider, Provider<CountryFactory> countryFactoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.countryManagerProvider = countryManagerProvider;
    this.countryFactoryProvider = countryFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return provideResourceManager(module, countryManagerProvider.get(), countryFactoryProvider.get(), contextProvider.get());
  }

  public static CountryModule_ProvideResourceManagerFactory create(CountryModule module, Provider<CountryManager> countryManagerProvider, Provider<CountryFactory> countryFactoryProvider, Provider<Context> contextProvider) {
    return new CountryModule_ProvideResourceManagerFactory(module, countryManagerProvider, countryFactoryProvider, contextProvider);
  }

  // Static entry point that callers can use without a factory instance; a module returning null
  // makes it throw instead of handing null on.
  public static ResourceManager provideResourceManager(CountryModule instance, CountryManager countryManager, CountryFactory countryFactory, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceManager(countryManager, countryFactory, context));
  }
}
