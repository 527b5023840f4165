/*
 * Supplies the SupportsAndroidS-qualified Boolean from CoreModule.provideSupportsAndroidS.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.SupportsAndroidS")
@DaggerGenerated
public final class CoreModule_ProvideSupportsAndroidSFactory implements Factory<Boolean> {
  private final CoreModule module;

  public CoreModule_ProvideSupportsAndroidSFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideSupportsAndroidS(module);
  }

  public static CoreModule_ProvideSupportsAndroidSFactory create(CoreModule module) {
    return new CoreModule_ProvideSupportsAndroidSFactory(module);
  }

  /**
   * The module returns a primitive boolean, so unlike the object factories there is nothing to
   * null-check; get() boxes it into Boolean on every call.
   */
  public static boolean provideSupportsAndroidS(CoreModule instance) {
    return instance.provideSupportsAndroidS();
  }
}
