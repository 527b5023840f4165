/*
 * Dagger factory for the CoroutineDispatcher binding: get() returns whatever
 * GhostOverModule.providesDispatcher gives, once it has checked that the result is not null. It
 * has no dependencies, so create needs only the module.
 */
package com.melretec.ads.ghostover.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the IO dispatcher from GhostOverModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GhostOverModule_ProvidesDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final GhostOverModule module;

  public GhostOverModule_ProvidesDispatcherFactory(GhostOverModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // The module decides whether each call returns the same dispatcher; this factory caches
    // nothing.
    return providesDispatcher(module);
  }

  public static GhostOverModule_ProvidesDispatcherFactory create(GhostOverModule module) {
    return new GhostOverModule_ProvidesDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesDispatcher(GhostOverModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDispatcher());
  }
}
