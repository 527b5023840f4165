/*
 * Hands Dagger the PositionCore object. get() goes through the module, which returns the Kotlin
 * object, so every call yields the same instance.
 */
package com.melretec.location.di.location;

import com.melretec.location.position.PositionCore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the PositionCore object itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationModule_ProvidePositionCoreFactory implements Factory<PositionCore> {
  private final LocationModule module;

  public LocationModule_ProvidePositionCoreFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public PositionCore get() {
    return providePositionCore(module);
  }

  public static LocationModule_ProvidePositionCoreFactory create(LocationModule module) {
    return new LocationModule_ProvidePositionCoreFactory(module);
  }

  /**
   * The null check cannot fail for a Kotlin object, but it keeps the same shape as the other
   * factories.
   */
  public static PositionCore providePositionCore(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePositionCore());
  }
}
