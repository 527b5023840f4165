/*
 * Supplies BackgroundPermissionDialogPreferenceImpl to a Dagger graph by asking the held
 * PermissionsModule for it. The create method builds the factory, get forwards to the static
 * provide method, and that method calls the module and rejects a null result.
 */
package it.jalvatia.android.di.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog.BackgroundPermissionDialogPreferenceImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory implements Factory<BackgroundPermissionDialogPreferenceImpl> {
  private final PermissionsModule module;

  public PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory(
      PermissionsModule module) {
    this.module = module;
  }

  // Each call asks the module again, and no instance is cached here, so any reuse depends on the
  // module method itself.
  @Override
  public BackgroundPermissionDialogPreferenceImpl get() {
    return provideBackgroundPermissionDialogPreferenceImpl(module);
  }

  public static PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory create(
      PermissionsModule module) {
    return new PermissionsModule_ProvideBackgroundPermissionDialogPreferenceImplFactory(module);
  }

  // Callers that already hold a module can use this without a factory; it throws
  // NullPointerException if the module returns null.
  public static BackgroundPermissionDialogPreferenceImpl provideBackgroundPermissionDialogPreferenceImpl(
      PermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundPermissionDialogPreferenceImpl());
  }
}
