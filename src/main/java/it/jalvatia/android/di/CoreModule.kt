/*
 * Supplies singleton-component bindings for device traits, platform objects and app-wide
 * singletons. Qualifier annotations tell apart bindings that share a type, such as Boolean, Int,
 * Flow<Boolean> and the function types. Methods marked @Singleton run once and their result is
 * cached. The rest run again on every injection, so values like the date, the column count or the
 * tablet flag reflect the moment they were injected. Several methods return existing objects or
 * function values instead of building new ones.
 */
package it.jalvatia.android.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.melretec.common.utils.supportsS
import com.melretec.location.country.resources.ResourceManager
import com.melretec.location.di.location.UpdateApplication
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.di.datastore.PreferenceDataStore
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.viewer.admob.ContentUrlProviderImpl
import it.jalvatia.android.utils.ScreenHelper
import it.jalvatia.android.utils.isTablet
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus
import it.jalvatia.android.utils.calculateColumns
import it.jalvatia.android.utils.ext.getDateWithoutTime

import java.util.Date

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

@Module
@InstallIn(SingletonComponent::class)
class CoreModule {

    /**
     * The method is unscoped, so the check runs again for each injection.
     */
    @Provides
    @IsTablet
    fun checkIsTablet(
        @ApplicationContext context: Context,
    ): Boolean = isTablet(context)

    /**
     * Building the implementation here lets CoreAbstractModule bind the ContentUrlProvider
     * interface to it.
     */
    @Provides
    fun provideContentUrlProviderImpl(
        categoriesRepository: CategoriesRepository,
        retailersRepository: RetailersRepository,
        resourceManager: ResourceManager
    ): ContentUrlProviderImpl = ContentUrlProviderImpl(categoriesRepository, retailersRepository, resourceManager)

    /**
     * Singleton-scoped, so the whole app shares one DataStore for preferences.
     */
    @Singleton
    @Provides
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> =
        PreferenceDataStore.getInstance(appContext)

    @Singleton
    @Provides
    fun provideApiOrchestration(): ApiOrchestration = ApiOrchestratorProvider.apiOrchestration

    /**
     * Each injection gets a freshly computed date, so a long-lived holder keeps the date from when
     * it was created.
     */
    @DateWithoutTime
    @Provides
    fun provideDateWithoutTime(): Date = getDateWithoutTime()

    /**
     * The function itself is injected, so connectivity is checked when callers invoke it, not when
     * it is injected.
     */
    @HasConnection
    @Provides
    fun provideHasConnection(): () -> Boolean = HasConnectionSupplier

    @IoCoroutinesDispatcher
    @Provides
    fun provideIoCoroutinesDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Hands out the shared NetworkConnectionEventBus object rather than a new instance.
     */
    @Provides
    fun provideNetworkConnectionEventBus(): NetworkConnectionEventBus = NetworkConnectionEventBus

    /**
     * The column count is computed at injection time and not cached.
     */
    @NumberOfColumns
    @Provides
    fun provideNumberOfColumns(): Int = calculateColumns()

    @ObserveApiEngineComplete
    @Provides
    fun provideObserveApiEngineComplete(): Flow<Boolean> = ApiEngineEventBus.observeApiEngineCompleteBus

    /**
     * Both this Flow<Boolean> and the one above need their qualifiers, since Dagger would
     * otherwise see two bindings of the same type.
     */
    @ObserveNetworkingConnection
    @Provides
    fun provideObserveNetworkingConnection(): Flow<Boolean> = NetworkConnectionEventBus.observeNetworkConnectionBus

    @Singleton
    @Provides
    fun provideSFTracker(): SFTracker = SFTrackerProvider.get()

    @DisplayResolution
    @Provides
    fun provideScreenResolution(): Int = ScreenHelper.displayResolution

    @SupportsAndroidS
    @Provides
    fun provideSupportsAndroidS(): Boolean = supportsS()

    /**
     * The qualifier is defined in the location module, so code there can ask for this callback.
     */
    @UpdateApplication
    @Provides
    fun provideUpdateApplication(): () -> Unit = UpdateApplicationSupplier

    @UtmSource
    @Provides
    fun provideUtmSource(): () -> String = UtmSourceSupplier
}
