/*
 * Assembles BackgroundPermissionDialogController from four parts: a remote permission config, a
 * dialog preference store, a permission helper and a Date. Each get call reads a value from all
 * four Providers and passes them to newInstance in constructor order. The Date is requested under
 * the DateWithoutTime qualifier, so it comes from the binding that carries that qualifier rather
 * than from a plain Date binding. Because Providers are read only inside get, every value reflects
 * the moment of that call, not the moment the factory was created.
 */
package it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.permissions.PermissionUtils;
import it.jalvatia.android.utils.remoteconfig.RequestPermissionRemoteConfig;

import java.util.Date;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.DateWithoutTime")
@DaggerGenerated
public final class BackgroundPermissionDialogController_Factory implements Factory<BackgroundPermissionDialogController> {
  private final Provider<RequestPermissionRemoteConfig> requestPermissionRemoteConfigProvider;

  private final Provider<BackgroundPermissionDialogPreference> backgroundPermissionDialogPreferenceProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  /**
   * Read anew on each get, so a controller built later receives whatever Date the qualified
   * binding yields at that moment.
   */
  private final Provider<Date> dateProvider;

  public BackgroundPermissionDialogController_Factory(
      Provider<RequestPermissionRemoteConfig> requestPermissionRemoteConfigProvider,
      Provider<BackgroundPermissionDialogPreference> backgroundPermissionDialogPreferenceProvider,
      Provider<PermissionUtils> permissionUtilsProvider, Provider<Date> dateProvider) {
    this.requestPermissionRemoteConfigProvider = requestPermissionRemoteConfigProvider;
    this.backgroundPermissionDialogPreferenceProvider = backgroundPermissionDialogPreferenceProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.dateProvider = dateProvider;
  }

  /**
   * Resolves in field order: remote config, then preference, then permission helper, then date. It
   * returns a new controller on every call.
   */
  @Override
  public BackgroundPermissionDialogController get() {
    return newInstance(requestPermissionRemoteConfigProvider.get(), backgroundPermissionDialogPreferenceProvider.get(), permissionUtilsProvider.get(), dateProvider.get());
  }

  /**
   * Only stores the four Providers; nothing is resolved until get runs.
   */
  public static BackgroundPermissionDialogController_Factory create(
      Provider<RequestPermissionRemoteConfig> requestPermissionRemoteConfigProvider,
      Provider<BackgroundPermissionDialogPreference> backgroundPermissionDialogPreferenceProvider,
      Provider<PermissionUtils> permissionUtilsProvider, Provider<Date> dateProvider) {
    return new BackgroundPermissionDialogController_Factory(requestPermissionRemoteConfigProvider, backgroundPermissionDialogPreferenceProvider, permissionUtilsProvider, dateProvider);
  }

  /**
   * Builds the controller directly from given values. Its argument order matches the controller
   * constructor, so callers outside the graph can use it too.
   */
  public static BackgroundPermissionDialogController newInstance(
      RequestPermissionRemoteConfig requestPermissionRemoteConfig,
      BackgroundPermissionDialogPreference backgroundPermissionDialogPreference,
      PermissionUtils permissionUtils, Date date) {
    return new BackgroundPermissionDialogController(requestPermissionRemoteConfig, backgroundPermissionDialogPreference, permissionUtils, date);
  }
}
