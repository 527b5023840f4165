/*
 * Provides the Flow<Boolean> qualified as ObserveNetworkingConnection from CoreModule. The
 * qualifier is the only thing that keeps it apart from the ObserveApiEngineComplete binding,
 * because both have the same type.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.ObserveNetworkingConnection")
@DaggerGenerated
public final class CoreModule_ProvideObserveNetworkingConnectionFactory implements Factory<Flow<Boolean>> {
  private final CoreModule module;

  public CoreModule_ProvideObserveNetworkingConnectionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Flow<Boolean> get() {
    return provideObserveNetworkingConnection(module);
  }

  public static CoreModule_ProvideObserveNetworkingConnectionFactory create(CoreModule module) {
    return new CoreModule_ProvideObserveNetworkingConnectionFactory(module);
  }

  public static Flow<Boolean> provideObserveNetworkingConnection(CoreModule instance) {
    // Throws a NullPointerException if the module returns null; otherwise the Flow is handed on
    // exactly as returned.
    return Preconditions.checkNotNullFromProvides(instance.provideObserveNetworkingConnection());
  }
}
