/*
 * Gives Dagger a LocationRemoteConfig with no dependencies besides the module. get() delegates to
 * the module, which constructs a new object on every call. The static helper rejects a null
 * result.
 */
package com.melretec.location.di.location;

import com.melretec.location.remoteconfig.LocationRemoteConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Not scoped: each provision builds a new LocationRemoteConfig over the shared Firebase instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvideLocationRemoteConfigFactory implements Factory<LocationRemoteConfig> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRemoteConfigFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRemoteConfig get() {
    return provideLocationRemoteConfig(module);
  }

  public static LocationModule_ProvideLocationRemoteConfigFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationRemoteConfigFactory(module);
  }

  /**
   * The module builds the object here, so two get() calls return two distinct instances.
   */
  public static LocationRemoteConfig provideLocationRemoteConfig(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRemoteConfig());
  }
}
