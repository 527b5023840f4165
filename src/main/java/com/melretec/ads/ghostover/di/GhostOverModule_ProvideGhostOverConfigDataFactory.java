/*
 * Dagger factory for the GhostOverConfigData binding: get() pulls a GhostOverRemoteConfig from its
 * provider and passes it to GhostOverModule.provideGhostOverConfigData through the static helper.
 * A component can hold an instance made by create, or call the static helper directly with its own
 * arguments.
 */
package com.melretec.ads.ghostover.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.melretec.ads.ghostover.remoteconfig.GhostOverConfigData;
import com.melretec.ads.ghostover.remoteconfig.GhostOverRemoteConfig;

import javax.inject.Provider;

/**
 * Supplies GhostOverConfigData from GhostOverModule; the remote config is read again on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GhostOverModule_ProvideGhostOverConfigDataFactory implements Factory<GhostOverConfigData> {
  private final GhostOverModule module;

  // Held as a Provider rather than an instance, so the remote config is resolved when get() runs,
  // not when the factory is built.
  private final Provider<GhostOverRemoteConfig> ghostOverRemoteConfigProvider;

  public GhostOverModule_ProvideGhostOverConfigDataFactory(GhostOverModule module, Provider<GhostOverRemoteConfig> ghostOverRemoteConfigProvider) {
    this.module = module;
    this.ghostOverRemoteConfigProvider = ghostOverRemoteConfigProvider;
  }

  @Override
  public GhostOverConfigData get() {
    return provideGhostOverConfigData(module, ghostOverRemoteConfigProvider.get());
  }

  public static GhostOverModule_ProvideGhostOverConfigDataFactory create(GhostOverModule module, Provider<GhostOverRemoteConfig> ghostOverRemoteConfigProvider) {
    return new GhostOverModule_ProvideGhostOverConfigDataFactory(module, ghostOverRemoteConfigProvider);
  }

  public static GhostOverConfigData provideGhostOverConfigData(GhostOverModule instance, GhostOverRemoteConfig ghostOverRemoteConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since a provider method without @Nullable must yield a value.
    return Preconditions.checkNotNullFromProvides(instance.provideGhostOverConfigData(ghostOverRemoteConfig));
  }
}
