/*
 * Dagger factory for GhostOverRemoteConfig: get() takes a FirebaseRemoteConfigInstanceWrapper from
 * its provider and passes it to GhostOverModule.provideGhostOverRemoteConfig. The remote config
 * therefore reads its values through that wrapper rather than through a fixed Firebase instance.
 */
package com.melretec.ads.ghostover.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.melretec.ads.ghostover.remoteconfig.GhostOverRemoteConfig;
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper;

import javax.inject.Provider;

/**
 * Supplies GhostOverRemoteConfig over the Remote Config wrapper the provider gives.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GhostOverModule_ProvideGhostOverRemoteConfigFactory implements Factory<GhostOverRemoteConfig> {
  private final GhostOverModule module;

  // Resolved at each get(); the wrapper implementation bound in the graph decides which
  // FirebaseRemoteConfig instance the values are read from.
  private final Provider<FirebaseRemoteConfigInstanceWrapper> firebaseRemoteConfigInstanceWrapperProvider;

  public GhostOverModule_ProvideGhostOverRemoteConfigFactory(GhostOverModule module, Provider<FirebaseRemoteConfigInstanceWrapper> firebaseRemoteConfigInstanceWrapperProvider) {
    this.module = module;
    this.firebaseRemoteConfigInstanceWrapperProvider = firebaseRemoteConfigInstanceWrapperProvider;
  }

  @Override
  public GhostOverRemoteConfig get() {
    return provideGhostOverRemoteConfig(module, firebaseRemoteConfigInstanceWrapperProvider.get());
  }

  public static GhostOverModule_ProvideGhostOverRemoteConfigFactory create(GhostOverModule module, Provider<FirebaseRemoteConfigInstanceWrapper> firebaseRemoteConfigInstanceWrapperProvider) {
    return new GhostOverModule_ProvideGhostOverRemoteConfigFactory(module, firebaseRemoteConfigInstanceWrapperProvider);
  }

  public static GhostOverRemoteConfig provideGhostOverRemoteConfig(GhostOverModule instance, FirebaseRemoteConfigInstanceWrapper firebaseRemoteConfigInstanceWrapper) {
    // Fails with a NullPointerException if the module returns null, so consumers never receive a
    // null remote config.
    return Preconditions.checkNotNullFromProvides(instance.provideGhostOverRemoteConfig(firebaseRemoteConfigInstanceWrapper));
  }
}
