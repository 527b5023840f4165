/*
 * Supplies Dagger with the LocationBannerIsShow lambda. get() draws a LocationRemoteConfig, the
 * application Context and a CountryFactory from their providers and hands them to
 * LocationModule.provideLocationBannerIsShow. The returned Function0 captures those three objects,
 * so each invocation reuses them while recomputing the warning status. A null lambda from the
 * module is rejected before it reaches the caller.
 */
package com.melretec.location.di.location;

import android.content.Context;
import com.melretec.location.country.factory.CountryFactory;
import com.melretec.location.remoteconfig.LocationRemoteConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

/**
 * Provides a Function0<Boolean> callback; the banner status is computed each time it is invoked.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.melretec.location.di.location.LocationBannerIsShow",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class LocationModule_ProvideLocationBannerIsShowFactory implements Factory<Function0<Boolean>> {
  private final LocationModule module;

  private final Provider<LocationRemoteConfig> locationRemoteConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CountryFactory> countryFactoryProvider;

  public LocationModule_ProvideLocationBannerIsShowFactory(LocationModule module, Provider<LocationRemoteConfig> locationRemoteConfigProvider, Provider<Context> contextProvider, Provider<CountryFactory> countryFactoryProvider) {
    this.module = module;
    this.locationRemoteConfigProvider = locationRemoteConfigProvider;
    this.contextProvider = contextProvider;
    this.countryFactoryProvider = countryFactoryProvider;
  }

  // Each call builds a new lambda over freshly provided dependencies; earlier lambdas keep the
  // objects they captured.
  @Override
  public Function0<Boolean> get() {
    return provideLocationBannerIsShow(module, locationRemoteConfigProvider.get(), contextProvider.get(), countryFactoryProvider.get());
  }

  public static LocationModule_ProvideLocationBannerIsShowFactory create(LocationModule module, Provider<LocationRemoteConfig> locationRemoteConfigProvider, Provider<Context> contextProvider, Provider<CountryFactory> countryFactoryProvider) {
    return new LocationModule_ProvideLocationBannerIsShowFactory(module, locationRemoteConfigProvider, contextProvider, countryFactoryProvider);
  }

  // Static form of get(); Preconditions.checkNotNullFromProvides throws if the module returns
  // null.
  public static Function0<Boolean> provideLocationBannerIsShow(LocationModule instance, LocationRemoteConfig locationRemoteConfig, Context context, CountryFactory countryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationBannerIsShow(locationRemoteConfig, context, countryFactory));
  }
}
