/*
 * Dagger factory for GhostOverContractImpl: get() takes the GhostOverConfigData and then the
 * GhostOverHandler from their providers, in that order, and passes both to
 * GhostOverModule.provideGhostOverContractImpl. The contract therefore depends on config data
 * built from the remote config and on whatever implementation the GhostOverHandler binding
 * supplies.
 */
package com.melretec.ads.ghostover.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.melretec.ads.ghostover.GhostOverHandler;
import com.melretec.ads.ghostover.contract.GhostOverContractImpl;
import com.melretec.ads.ghostover.remoteconfig.GhostOverConfigData;

import javax.inject.Provider;

/**
 * Supplies the process-wide GhostOverContractImpl from GhostOverModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GhostOverModule_ProvideGhostOverContractImplFactory implements Factory<GhostOverContractImpl> {
  private final GhostOverModule module;

  private final Provider<GhostOverConfigData> ghostOverConfigDataProvider;

  private final Provider<GhostOverHandler> ghostOverHandlerProvider;

  public GhostOverModule_ProvideGhostOverContractImplFactory(GhostOverModule module, Provider<GhostOverConfigData> ghostOverConfigDataProvider, Provider<GhostOverHandler> ghostOverHandlerProvider) {
    this.module = module;
    this.ghostOverConfigDataProvider = ghostOverConfigDataProvider;
    this.ghostOverHandlerProvider = ghostOverHandlerProvider;
  }

  @Override
  public GhostOverContractImpl get() {
    // Both providers are asked on every get(); whether that yields new or shared instances depends
    // on how those bindings are scoped, not on this factory, which keeps nothing between calls.
    return provideGhostOverContractImpl(module, ghostOverConfigDataProvider.get(), ghostOverHandlerProvider.get());
  }

  public static GhostOverModule_ProvideGhostOverContractImplFactory create(GhostOverModule module, Provider<GhostOverConfigData> ghostOverConfigDataProvider, Provider<GhostOverHandler> ghostOverHandlerProvider) {
    return new GhostOverModule_ProvideGhostOverContractImplFactory(module, ghostOverConfigDataProvider, ghostOverHandlerProvider);
  }

  public static GhostOverContractImpl provideGhostOverContractImpl(GhostOverModule instance, GhostOverConfigData ghostOverConfigData, GhostOverHandler ghostOverHandler) {
    // A null from the module method ends in a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGhostOverContractImpl(ghostOverConfigData, ghostOverHandler));
  }
}
