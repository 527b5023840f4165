/*
 * Exposes the CoroutineDispatcher qualified as IoCoroutinesDispatcher, taken from
 * CoreModule.provideIoCoroutinesDispatcher.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The factory is unscoped and caches nothing: each get() calls the module, which decides whether
 * the same dispatcher comes back.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.IoCoroutinesDispatcher")
@DaggerGenerated
public final class CoreModule_ProvideIoCoroutinesDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoreModule module;

  public CoreModule_ProvideIoCoroutinesDispatcherFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoCoroutinesDispatcher(module);
  }

  public static CoreModule_ProvideIoCoroutinesDispatcherFactory create(CoreModule module) {
    return new CoreModule_ProvideIoCoroutinesDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoCoroutinesDispatcher(CoreModule instance) {
    // A null dispatcher from the module raises a NullPointerException here instead of reaching
    // coroutine code.
    return Preconditions.checkNotNullFromProvides(instance.provideIoCoroutinesDispatcher());
  }
}
