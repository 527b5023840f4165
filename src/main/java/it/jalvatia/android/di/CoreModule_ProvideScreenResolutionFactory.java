/*
 * Supplies the DisplayResolution-qualified Integer from CoreModule.provideScreenResolution.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.DisplayResolution")
@DaggerGenerated
public final class CoreModule_ProvideScreenResolutionFactory implements Factory<Integer> {
  private final CoreModule module;

  public CoreModule_ProvideScreenResolutionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideScreenResolution(module);
  }

  public static CoreModule_ProvideScreenResolutionFactory create(CoreModule module) {
    return new CoreModule_ProvideScreenResolutionFactory(module);
  }

  /**
   * The module returns a primitive int, so there is no null check; get() boxes it to Integer, and
   * each get() makes a new module call.
   */
  public static int provideScreenResolution(CoreModule instance) {
    return instance.provideScreenResolution();
  }
}
