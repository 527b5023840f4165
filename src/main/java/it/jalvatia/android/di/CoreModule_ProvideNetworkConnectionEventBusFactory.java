/*
 * Provides the NetworkConnectionEventBus from CoreModule, with no qualifier and no scope.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.bus.NetworkConnectionEventBus;

/**
 * This class caches nothing, so publishers and listeners share one bus only if the module method
 * returns the same instance each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideNetworkConnectionEventBusFactory implements Factory<NetworkConnectionEventBus> {
  private final CoreModule module;

  public CoreModule_ProvideNetworkConnectionEventBusFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public NetworkConnectionEventBus get() {
    return provideNetworkConnectionEventBus(module);
  }

  public static CoreModule_ProvideNetworkConnectionEventBusFactory create(CoreModule module) {
    return new CoreModule_ProvideNetworkConnectionEventBusFactory(module);
  }

  public static NetworkConnectionEventBus provideNetworkConnectionEventBus(CoreModule instance) {
    // The null check turns a null bus into an immediate NullPointerException when the bus is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectionEventBus());
  }
}
