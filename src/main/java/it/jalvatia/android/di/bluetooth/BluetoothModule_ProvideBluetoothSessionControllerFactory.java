/*
 * Dagger factory for BluetoothSessionController. get() resolves the remote config, the preference
 * wrapper, the permission utilities and a Boolean flag, in that order. It passes them with the
 * module to provideBluetoothSessionController, which calls the module method and throws
 * NullPointerException on a null result. None of the four inputs is read before get(), and nothing
 * is cached between calls.
 */
package it.jalvatia.android.di.bluetooth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.bluetooth.preferences.BluetoothPreferenceWrapper;
import it.jalvatia.android.ui.mainscreen.bluetooth.session.BluetoothSessionController;
import it.jalvatia.android.utils.permissions.PermissionUtils;
import it.jalvatia.android.utils.remoteconfig.BluetoothRemoteConfig;

import javax.inject.Provider;

/**
 * The listed qualifier belongs to the Boolean parameter, so that flag comes from the binding
 * marked SupportsAndroidS, not from a plain Boolean.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.SupportsAndroidS")
@DaggerGenerated
public final class BluetoothModule_ProvideBluetoothSessionControllerFactory implements Factory<BluetoothSessionController> {
  private final BluetoothModule module;

  private final Provider<BluetoothRemoteConfig> bluetoothRemoteConfigProvider;

  private final Provider<BluetoothPreferenceWrapper> bluetoothPreferenceWrapperProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  /**
   * Whatever its name suggests, this provider supplies the SupportsAndroidS-qualified Boolean,
   * which is passed on unchanged as isAlmostAndroidTwelve.
   */
  private final Provider<Boolean> isAlmostAndroidTwelveProvider;

  public BluetoothModule_ProvideBluetoothSessionControllerFactory(BluetoothModule module, Provider<BluetoothRemoteConfig> bluetoothRemoteConfigProvider, Provider<BluetoothPreferenceWrapper> bluetoothPreferenceWrapperProvider, Provider<PermissionUtils> permissionUtilsProvider, Provider<Boolean> isAlmostAndroidTwelveProvider) {
    this.module = module;
    this.bluetoothRemoteConfigProvider = bluetoothRemoteConfigProvider;
    this.bluetoothPreferenceWrapperProvider = bluetoothPreferenceWrapperProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.isAlmostAndroidTwelveProvider = isAlmostAndroidTwelveProvider;
  }

  @Override
  public BluetoothSessionController get() {
    // The Boolean from isAlmostAndroidTwelveProvider is unboxed to boolean for the static method,
    // so a null there throws NullPointerException before the module is called.
    return provideBluetoothSessionController(module, bluetoothRemoteConfigProvider.get(), bluetoothPreferenceWrapperProvider.get(), permissionUtilsProvider.get(), isAlmostAndroidTwelveProvider.get());
  }

  public static BluetoothModule_ProvideBluetoothSessionControllerFactory create(BluetoothModule module, Provider<BluetoothRemoteConfig> bluetoothRemoteConfigProvider, Provider<BluetoothPreferenceWrapper> bluetoothPreferenceWrapperProvider, Provider<PermissionUtils> permissionUtilsProvider, Provider<Boolean> isAlmostAndroidTwelveProvider) {
    return new BluetoothModule_ProvideBluetoothSessionControllerFactory(module, bluetoothRemoteConfigProvider, bluetoothPreferenceWrapperProvider, permissionUtilsProvider, isAlmostAndroidTwelveProvider);
  }

  /**
   * This method takes already-resolved values, so a component can call it directly with instances
   * it holds.
   */
  public static BluetoothSessionController provideBluetoothSessionController(BluetoothModule instance, BluetoothRemoteConfig bluetoothRemoteConfig, BluetoothPreferenceWrapper bluetoothPreferenceWrapper, PermissionUtils permissionUtils, boolean isAlmostAndroidTwelve) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothSessionController(bluetoothRemoteConfig, bluetoothPreferenceWrapper, permissionUtils, isAlmostAndroidTwelve));
  }
}
