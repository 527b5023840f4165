/*
 * Binds interfaces to their implementations in the singleton component, so anything injecting the
 * interface receives the implementation. Including CoreModule means installing this module also
 * brings in CoreModule's providers, among them the one that builds ContentUrlProviderImpl.
 */
package it.jalvatia.android.di

import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalvatia.android.ui.splashsequantial.chooseretailers.data.GetLogoForRetailerRepositoryImpl
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository
import it.jalvatia.android.ui.viewer.admob.ContentUrlProvider
import it.jalvatia.android.ui.viewer.admob.ContentUrlProviderImpl

@Module(
    includes = [
        CoreModule::class,
    ],
)
@InstallIn(SingletonComponent::class)
abstract class CoreAbstractModule {

    /**
     * ContentUrlProviderImpl is built by CoreModule without a scope, so each injection of
     * ContentUrlProvider gets a new instance.
     */
    @Binds
    abstract fun bindContentUrlProvider(
        contentUrlProviderImpl: ContentUrlProviderImpl,
    ): ContentUrlProvider

    @Binds
    abstract fun bindFirebaseRemoteConfigInstanceWrapper(
        firebaseRemoteConfigInstanceWrapperImpl: FirebaseRemoteConfigInstanceWrapperImpl,
    ): FirebaseRemoteConfigInstanceWrapper

    /**
     * Dagger must be able to build GetLogoForRetailerRepositoryImpl itself, since no provider for
     * it appears here.
     */
    @Binds
    abstract fun bindGetLogoForRetailer(
        getLogoForRetailerImpl: GetLogoForRetailerRepositoryImpl,
    ): GetLogoForRetailerRepository
}
