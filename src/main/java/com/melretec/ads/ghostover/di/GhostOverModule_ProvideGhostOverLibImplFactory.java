/*
 * Dagger factory for GhostOverLibImpl, which needs nothing but the module: get() calls
 * GhostOverModule.provideGhostOverLibImpl through the static helper, and create wraps a module in
 * a new factory. A null from the provider method raises a NullPointerException instead of being
 * injected.
 */
package com.melretec.ads.ghostover.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.melretec.ads.ghostover.GhostOverLibImpl;

/**
 * Supplies a new GhostOverLibImpl from GhostOverModule on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GhostOverModule_ProvideGhostOverLibImplFactory implements Factory<GhostOverLibImpl> {
  // Kept so get() can call the module's instance method.
  private final GhostOverModule module;

  public GhostOverModule_ProvideGhostOverLibImplFactory(GhostOverModule module) {
    this.module = module;
  }

  @Override
  public GhostOverLibImpl get() {
    return provideGhostOverLibImpl(module);
  }

  public static GhostOverModule_ProvideGhostOverLibImplFactory create(GhostOverModule module) {
    return new GhostOverModule_ProvideGhostOverLibImplFactory(module);
  }

  public static GhostOverLibImpl provideGhostOverLibImpl(GhostOverModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGhostOverLibImpl());
  }
}
