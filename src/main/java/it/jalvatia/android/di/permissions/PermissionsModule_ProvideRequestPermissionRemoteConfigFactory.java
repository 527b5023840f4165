/*
 * Supplies RequestPermissionRemoteConfig to a Dagger graph from the held PermissionsModule. The
 * get method forwards to the static provide method, which calls the module and rejects a null
 * result.
 */
package it.jalvatia.android.di.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.RequestPermissionRemoteConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideRequestPermissionRemoteConfigFactory implements Factory<RequestPermissionRemoteConfig> {
  private final PermissionsModule module;

  public PermissionsModule_ProvideRequestPermissionRemoteConfigFactory(PermissionsModule module) {
    this.module = module;
  }

  // No value is kept here, so repeated calls each reach the module; sharing depends on the module
  // method.
  @Override
  public RequestPermissionRemoteConfig get() {
    return provideRequestPermissionRemoteConfig(module);
  }

  public static PermissionsModule_ProvideRequestPermissionRemoteConfigFactory create(
      PermissionsModule module) {
    return new PermissionsModule_ProvideRequestPermissionRemoteConfigFactory(module);
  }

  // Throws NullPointerException if the module method returns null, so consumers never receive a
  // null config.
  public static RequestPermissionRemoteConfig provideRequestPermissionRemoteConfig(
      PermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestPermissionRemoteConfig());
  }
}
