/*
 * Provides the Bluetooth session controller, and the remote config it reads, in the
 * activity-retained component. The controller comes from getInstance. It is fed the config built
 * by provideBluetoothRemoteConfig, the Bluetooth preference wrapper, the permission utilities and
 * a flag bound under the SupportsAndroidS qualifier.
 */
package it.jalvatia.android.di.bluetooth

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.di.SupportsAndroidS
import it.jalvatia.android.ui.mainscreen.bluetooth.preferences.BluetoothPreferenceWrapper
import it.jalvatia.android.ui.mainscreen.bluetooth.session.BluetoothSessionController
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.remoteconfig.BluetoothRemoteConfig

@Module
@InstallIn(ActivityRetainedComponent::class)
class BluetoothModule {

    @Provides
    fun provideBluetoothSessionController(
        bluetoothRemoteConfig: BluetoothRemoteConfig,
        bluetoothPreferenceWrapper: BluetoothPreferenceWrapper,
        permissionUtils: PermissionUtils,
        @SupportsAndroidS isAlmostAndroidTwelve: Boolean
    ): BluetoothSessionController{
        return BluetoothSessionController.getInstance(bluetoothRemoteConfig, bluetoothPreferenceWrapper, permissionUtils, isAlmostAndroidTwelve)
    }

    @Provides
    fun provideBluetoothRemoteConfig(): BluetoothRemoteConfig{
        return BluetoothRemoteConfig()
    }
}
