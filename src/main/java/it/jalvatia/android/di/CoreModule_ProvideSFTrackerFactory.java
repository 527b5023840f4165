/*
 * Hands out the SFTracker from CoreModule.provideSFTracker, with a null check on the result.
 */
package it.jalvatia.android.di;

import com.melretec.sftracker.base.SFTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded only as metadata: no tracker is stored in this class, and each get() calls
 * the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideSFTrackerFactory implements Factory<SFTracker> {
  private final CoreModule module;

  public CoreModule_ProvideSFTrackerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public SFTracker get() {
    return provideSFTracker(module);
  }

  public static CoreModule_ProvideSFTrackerFactory create(CoreModule module) {
    return new CoreModule_ProvideSFTrackerFactory(module);
  }

  public static SFTracker provideSFTracker(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSFTracker());
  }
}
