/*
 * Gives Dagger the Flow<LatLng> qualified with ObserveLocationTypeUpdate. get() asks the module,
 * which in turn calls LocationEventBusCoroutines.observeLocationTypeUpdate() on every call. This
 * factory caches nothing between calls.
 */
package com.melretec.location.di.location;

import com.google.android.gms.maps.model.LatLng;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.flow.Flow;

/**
 * The shared flow of position updates; each provision returns a view of the same bus.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.melretec.location.di.location.ObserveLocationTypeUpdate"
})
@DaggerGenerated
public final class LocationModule_ProvideObserveLocationTypeUpdateFactory implements Factory<Flow<LatLng>> {
  private final LocationModule module;

  public LocationModule_ProvideObserveLocationTypeUpdateFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Flow<LatLng> get() {
    return provideObserveLocationTypeUpdate(module);
  }

  public static LocationModule_ProvideObserveLocationTypeUpdateFactory create(LocationModule module) {
    return new LocationModule_ProvideObserveLocationTypeUpdateFactory(module);
  }

  // Throws rather than passing on a null flow from the module.
  public static Flow<LatLng> provideObserveLocationTypeUpdate(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObserveLocationTypeUpdate());
  }
}
