/*
 * Provides a Function0<Unit> under the UpdateApplication qualifier, which is declared outside this
 * app's di package, and takes the function from CoreModule.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata("com.melretec.location.di.location.UpdateApplication")
@DaggerGenerated
public final class CoreModule_ProvideUpdateApplicationFactory implements Factory<Function0<Unit>> {
  private final CoreModule module;

  public CoreModule_ProvideUpdateApplicationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Function0<Unit> get() {
    return provideUpdateApplication(module);
  }

  public static CoreModule_ProvideUpdateApplicationFactory create(CoreModule module) {
    return new CoreModule_ProvideUpdateApplicationFactory(module);
  }

  public static Function0<Unit> provideUpdateApplication(CoreModule instance) {
    // Only the function reference is null-checked; calling get() never runs the function, and
    // invoking it is left to whoever injected it.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateApplication());
  }
}
