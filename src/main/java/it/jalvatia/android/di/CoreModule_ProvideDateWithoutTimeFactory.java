/*
 * Provides the Date qualified as DateWithoutTime by delegating to
 * CoreModule.provideDateWithoutTime and failing on a null result.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Date;

/**
 * This factory is unscoped and caches nothing, so two injections can receive two different Date
 * objects, depending on what the module returns.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.DateWithoutTime")
@DaggerGenerated
public final class CoreModule_ProvideDateWithoutTimeFactory implements Factory<Date> {
  private final CoreModule module;

  public CoreModule_ProvideDateWithoutTimeFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Date get() {
    return provideDateWithoutTime(module);
  }

  public static CoreModule_ProvideDateWithoutTimeFactory create(CoreModule module) {
    return new CoreModule_ProvideDateWithoutTimeFactory(module);
  }

  public static Date provideDateWithoutTime(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateWithoutTime());
  }
}
