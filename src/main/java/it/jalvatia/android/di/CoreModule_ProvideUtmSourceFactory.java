/*
 * Supplies the UtmSource-qualified Function0<String> from CoreModule and rejects a null function.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.UtmSource")
@DaggerGenerated
public final class CoreModule_ProvideUtmSourceFactory implements Factory<Function0<String>> {
  private final CoreModule module;

  public CoreModule_ProvideUtmSourceFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Function0<String> get() {
    return provideUtmSource(module);
  }

  public static CoreModule_ProvideUtmSourceFactory create(CoreModule module) {
    return new CoreModule_ProvideUtmSourceFactory(module);
  }

  public static Function0<String> provideUtmSource(CoreModule instance) {
    // The function must not be null; its String is produced only when a caller invokes it, and
    // that String is not checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideUtmSource());
  }
}
