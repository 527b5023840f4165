/*
 * Provides the Flow<Boolean> qualified as ObserveApiEngineComplete, taken from CoreModule and
 * null-checked.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.Flow;

/**
 * The factory is unscoped: each get() asks the module for a Flow, and this class does not itself
 * share one Flow between injection sites.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.ObserveApiEngineComplete")
@DaggerGenerated
public final class CoreModule_ProvideObserveApiEngineCompleteFactory implements Factory<Flow<Boolean>> {
  private final CoreModule module;

  public CoreModule_ProvideObserveApiEngineCompleteFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Flow<Boolean> get() {
    return provideObserveApiEngineComplete(module);
  }

  public static CoreModule_ProvideObserveApiEngineCompleteFactory create(CoreModule module) {
    return new CoreModule_ProvideObserveApiEngineCompleteFactory(module);
  }

  public static Flow<Boolean> provideObserveApiEngineComplete(CoreModule instance) {
    // Only the Flow reference is checked; the values it emits pass through untouched.
    return Preconditions.checkNotNullFromProvides(instance.provideObserveApiEngineComplete());
  }
}
