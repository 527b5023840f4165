/*
 * Wires the preferred-retailer feature for Hilt at activity-retained level. It provides two
 * qualified impression identifiers, the repository implementation, a sync helper, use cases that
 * add, remove, list and toggle notifications for preferred retailers, a retailer search source and
 * an onboarding remote-config value. Identifiers reach SyncPreferredRetailersImpl wrapped in
 * lambdas. The add, remove and switch use cases each build their own sync helper instead of taking
 * the injected one. No provider is scoped, so every injection reruns its provider, including any
 * country-code lookup.
 */
package it.jalvatia.android.di.preferredretailer

import android.content.Context
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.country.CountryManager
import com.melretec.networking.service.flyer.FlyerServiceDao
import com.melretec.sftracker.dvc.session.identifiers.OnBoardingIdf
import com.melretec.sftracker.dvc.session.identifiers.PreferredRetailersIdf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepositoryImpl
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.usecases.AddPreferredRetailerUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.EnablePushPreferredRetailersUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.GetAllPreferredRetailersUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.RemovePreferredRetailerUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.SwitchNotificationUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.TurnOnAllNotificationsUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.SwitchNotificationUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersPreference
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersPreferenceImpl
import it.jalvatia.android.ui.search.engine.source.SourceRetailers
import it.jalvatia.android.ui.search.engine.source.SourceRetailersImpl
import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfigData
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao
import kotlinx.coroutines.CoroutineDispatcher

@InstallIn(ActivityRetainedComponent::class)
@Module
class PreferredRetailerModule {

    /**
     * Both identifiers share the ImpressionIdentifier type, so the qualifier annotations are what
     * keep the two bindings apart.
     */
    @Provides
    @OnboardingOriginImpressionId
    fun provideOriginImpressionIdentifier(): ImpressionIdentifier = OnBoardingIdf

    /**
     * Used only by the notification-switch use case, which tags its syncs with this identifier
     * instead of the onboarding one.
     */
    @Provides
    @PreferredRetailerId
    fun providePreferredRetailerIdentifier(): ImpressionIdentifier = PreferredRetailersIdf

    @Provides
    fun providePreferredRetailersPreference(): PreferredRetailersPreference =
        PreferredRetailersPreferenceImpl()

    /**
     * Binds the concrete class; the use cases below ask for the PreferredRetailerRepository type
     * instead.
     */
    @Provides
    fun providePreferredRetailerRepositoryImpl(preferredRetailersDao: PreferredRetailersDao): PreferredRetailerRepositoryImpl =
        PreferredRetailerRepositoryImpl(preferredRetailersDao = preferredRetailersDao)

    /**
     * The country code is passed as a lambda, so it is looked up each time the use case calls it.
     * The add, remove and list providers instead read it once, when they are provided. If the
     * country changes after injection, only this use case sees the new code.
     */
    @Provides
    fun provideTurnOnAllNotificationsUseCase(
        repository: PreferredRetailerRepository,
        countryManager: CountryManager,
        syncPreferredRetailers: SyncPreferredRetailers
    ): TurnOnAllNotificationsUseCase = TurnOnAllNotificationsUseCaseImpl(
        repository,
        syncPreferredRetailers,
        { countryManager.getCountryCodeForCurrentCountry() },
        PreferencesPreferredRetailersImpl()
    )

    /**
     * Wraps the onboarding identifier in a lambda to match the constructor's parameter type; the
     * same value is returned on every call.
     */
    @Provides
    fun provideSyncPreferredRetailers(
        @OnboardingOriginImpressionId identifier: ImpressionIdentifier,
        repository: PreferredRetailerRepository
    ): SyncPreferredRetailers = SyncPreferredRetailersImpl(repository, { identifier })

    /**
     * Return type is inferred from the object, so consumers inject it as ApiEngineEventBus.
     */
    @Provides
    fun provideApiEngineEventBus() = ApiEngineEventBus

    /**
     * Builds its own sync helper with the onboarding identifier, a fresh
     * PreferencesPreferredRetailersImpl and a country code fixed at provision time.
     */
    @Provides
    fun provideAddPreferredRetailerUseCase(
        @ApplicationContext context: Context,
        @OnboardingOriginImpressionId identifier: ImpressionIdentifier,
        repository: PreferredRetailerRepository,
        countryManager: CountryManager,
    ): AddPreferredRetailerUseCase =
        AddPreferredRetailerUseCaseImpl(
            repository,
            SyncPreferredRetailersImpl(repository, { identifier }),
            { context },
            PreferencesPreferredRetailersImpl(),
            countryManager.getCountryCodeForCurrentCountry()
        )

    /**
     * Same wiring as the add use case, except that the country code and preferences come in the
     * opposite argument order.
     */
    @Provides
    fun provideRemovePreferredRetailerUseCase(
        @OnboardingOriginImpressionId identifier: ImpressionIdentifier,
        repository: PreferredRetailerRepository,
        countryManager: CountryManager,
    ): RemovePreferredRetailerUseCase =
        RemovePreferredRetailerUseCaseImpl(
            repository,
            SyncPreferredRetailersImpl(repository, { identifier }),
            countryManager.getCountryCodeForCurrentCountry(),
            PreferencesPreferredRetailersImpl()
        )

    /**
     * Needs no sync helper. It combines the repository, the context, a country code read once, and
     * the flyer DAO.
     */
    @Provides
    fun provideGetAllPreferredRetailersUseCase(
        @ApplicationContext context: Context,
        flyerServiceDao: FlyerServiceDao,
        repository: PreferredRetailerRepository,
        countryManager: CountryManager,
    ): GetAllPreferredRetailersUseCase =
        GetAllPreferredRetailersUseCaseImpl(
            repository,
            { context },
            countryManager.getCountryCodeForCurrentCountry(),
            flyerServiceDao
        )

    /**
     * Same shape as the other sync users, but fed the PreferredRetailerId identifier.
     */
    @Provides
    fun provideSwitchNotificationUseCase(
        repository: PreferredRetailerRepository,
        @PreferredRetailerId identifier: ImpressionIdentifier
    ): SwitchNotificationUseCase =
        SwitchNotificationUseCaseImpl(
            repository,
            SyncPreferredRetailersImpl(
                repository,
                { identifier }
            ),
            PreferencesPreferredRetailersImpl()
        )

    /**
     * Takes the injected TurnOnAllNotificationsUseCase, so it gets a fresh instance of that use
     * case, built by the provider above.
     */
    @Provides
    fun provideEnablePushPreferredRetailersUseCase(
        @ApplicationContext context: Context,
        turnOnAllNotificationsUseCase: TurnOnAllNotificationsUseCase
    ): EnablePushPreferredRetailersUseCase =
        EnablePushPreferredRetailersUseCaseImpl(
            { context },
            turnOnAllNotificationsUseCase
        )

    /**
     * getRetailers() is called at each search, so retailers loaded later are found.
     */
    @Provides
    fun provideSourceRetailers(
        retailersRepository: RetailersRepository,
        @IoCoroutinesDispatcher dispatcher: CoroutineDispatcher
    ): SourceRetailers {
        // A bound reference to this repository instance; the IO dispatcher is handed to
        // SourceRetailersImpl alongside it.
        return SourceRetailersImpl(
            retailerSource = retailersRepository::getRetailers,
            ioDispatcher = dispatcher
        )
    }

    /**
     * Reads the config value during provision; because the provider is unscoped, every injection
     * reads it again.
     */
    @Provides
    fun provideShowOnboardingRetailersRemoteConfigData(configuration: BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData>): ShowOnboardingRetailersRemoteConfigData =
        configuration.getRemoteConfig()
}
