/*
 * Supplies the HasConnection-qualified Function0<Boolean> from CoreModule, so callers get a
 * function to invoke rather than a fixed Boolean.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.HasConnection")
@DaggerGenerated
public final class CoreModule_ProvideHasConnectionFactory implements Factory<Function0<Boolean>> {
  private final CoreModule module;

  public CoreModule_ProvideHasConnectionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Function0<Boolean> get() {
    return provideHasConnection(module);
  }

  public static CoreModule_ProvideHasConnectionFactory create(CoreModule module) {
    return new CoreModule_ProvideHasConnectionFactory(module);
  }

  public static Function0<Boolean> provideHasConnection(CoreModule instance) {
    // Only the function object is null-checked; the function is not invoked here, and its later
    // result is never checked.
    return Preconditions.checkNotNullFromProvides(instance.provideHasConnection());
  }
}
