/*
 * Supplies ApiEngineEventBus to a Dagger graph from the held PreferredRetailerModule. The get
 * method forwards to the static provide method, which calls the module and rejects a null result.
 */
package it.jalvatia.android.di.preferredretailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.data.bus.ApiEngineEventBus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvideApiEngineEventBusFactory implements Factory<ApiEngineEventBus> {
  private final PreferredRetailerModule module;

  public PreferredRetailerModule_ProvideApiEngineEventBusFactory(PreferredRetailerModule module) {
    this.module = module;
  }

  // Each call reaches the module again; whether consumers share one bus depends on the module
  // method, not on this factory.
  @Override
  public ApiEngineEventBus get() {
    return provideApiEngineEventBus(module);
  }

  public static PreferredRetailerModule_ProvideApiEngineEventBusFactory create(
      PreferredRetailerModule module) {
    return new PreferredRetailerModule_ProvideApiEngineEventBusFactory(module);
  }

  // A null bus from the module becomes a NullPointerException here.
  public static ApiEngineEventBus provideApiEngineEventBus(PreferredRetailerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiEngineEventBus());
  }
}
