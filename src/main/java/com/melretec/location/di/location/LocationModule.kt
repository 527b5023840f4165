/*
 * Hilt module in the singleton component that binds the location library's entry points: the
 * PositionCore object, the LatLng flow taken from the location event bus, a LocationRemoteConfig,
 * and the banner check. No binding carries a scope annotation, so each injection runs its method
 * again. The banner lambda reads the remote config when it is called, not when it is injected.
 */
package com.melretec.location.di.location

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.position.GeopositionHelper
import com.melretec.location.position.PositionCore
import com.melretec.location.remoteconfig.LocationRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow

@Module
@InstallIn(SingletonComponent::class)
class LocationModule {

    /**
     * PositionCore is a Kotlin object, so every injection yields the same instance.
     */
    @Provides
    fun providePositionCore(): PositionCore = PositionCore

    @ObserveLocationTypeUpdate
    @Provides
    fun provideObserveLocationTypeUpdate(): Flow<LatLng> =
        LocationEventBusCoroutines.observeLocationTypeUpdate()

    /**
     * With no scope, each injection constructs a new LocationRemoteConfig.
     */
    @Provides
    fun provideLocationRemoteConfig(): LocationRemoteConfig = LocationRemoteConfig()

    /**
     * The remote config is read on each call, so the banner follows the activated values.
     */
    @LocationBannerIsShow
    @Provides
    fun provideLocationBannerIsShow(
        locationRemoteConfig: LocationRemoteConfig,
        @ApplicationContext context: Context,
        countryFactory: CountryFactory
    ): () -> Boolean = {
        GeopositionHelper.checkLocationWarningStatus(
            locationRemoteConfig.getRemoteConfig().maxAccuracyWarning,
            context,
            countryFactory
        )
    }
}
