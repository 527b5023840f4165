/*
 * Dagger factory that returns BluetoothRemoteConfig from BluetoothModule with no other inputs;
 * each get() calls the module method again.
 */
package it.jalvatia.android.di.bluetooth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.BluetoothRemoteConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BluetoothModule_ProvideBluetoothRemoteConfigFactory implements Factory<BluetoothRemoteConfig> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideBluetoothRemoteConfigFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothRemoteConfig get() {
    // get() routes through the static method so that both paths share the null check.
    return provideBluetoothRemoteConfig(module);
  }

  public static BluetoothModule_ProvideBluetoothRemoteConfigFactory create(BluetoothModule module) {
    return new BluetoothModule_ProvideBluetoothRemoteConfigFactory(module);
  }

  /**
   * This method can be used without a factory instance. checkNotNullFromProvides throws
   * NullPointerException when the module yields null, so callers of get() never see null.
   */
  public static BluetoothRemoteConfig provideBluetoothRemoteConfig(BluetoothModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothRemoteConfig());
  }
}
