/*
 * Supplies PermissionEventBusCoroutines to a Dagger graph from the held PermissionsModule. The get
 * method forwards to the static provide method, which calls the module and rejects a null result.
 */
package it.jalvatia.android.di.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvidePermissionEventBusCoroutinesFactory implements Factory<PermissionEventBusCoroutines> {
  private final PermissionsModule module;

  public PermissionsModule_ProvidePermissionEventBusCoroutinesFactory(PermissionsModule module) {
    this.module = module;
  }

  // Nothing is stored between calls, so every get reaches the module again; whether callers share
  // one bus depends on the module method.
  @Override
  public PermissionEventBusCoroutines get() {
    return providePermissionEventBusCoroutines(module);
  }

  public static PermissionsModule_ProvidePermissionEventBusCoroutinesFactory create(
      PermissionsModule module) {
    return new PermissionsModule_ProvidePermissionEventBusCoroutinesFactory(module);
  }

  // Throws NullPointerException instead of returning null when the module method yields null.
  public static PermissionEventBusCoroutines providePermissionEventBusCoroutines(
      PermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionEventBusCoroutines());
  }
}
