/*
 * Hilt module at activity-retained level that supplies the permission helpers: a utility built on
 * the application context, a background-permission dialog preference, a coroutine event bus and a
 * remote-config object. No provider is scoped, so each injection gets a fresh instance. The
 * exception is the event bus, which is referenced as an object and is therefore always the same
 * instance.
 */
package it.jalvatia.android.di.permissions

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog.BackgroundPermissionDialogPreferenceImpl
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl
import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines
import it.jalvatia.android.utils.remoteconfig.RequestPermissionRemoteConfig

@InstallIn(ActivityRetainedComponent::class)
@Module
class PermissionsModule {
    @Provides
    fun providePermissionUtilsImpl(@ApplicationContext context: Context): PermissionUtilsImpl =
        PermissionUtilsImpl(context)

    @Provides
    fun provideBackgroundPermissionDialogPreferenceImpl(): BackgroundPermissionDialogPreferenceImpl =
        BackgroundPermissionDialogPreferenceImpl()

    /**
     * Returns the object itself; this provider only makes it injectable by type.
     */
    @Provides
    fun providePermissionEventBusCoroutines(): PermissionEventBusCoroutines =
        PermissionEventBusCoroutines

    @Provides
    fun provideRequestPermissionRemoteConfig(): RequestPermissionRemoteConfig = RequestPermissionRemoteConfig()
}
