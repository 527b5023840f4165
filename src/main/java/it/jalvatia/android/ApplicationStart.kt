package it.jalvatia.android

import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.localytics.androidx.Localytics
import com.melretec.common.remoteconfig.FirebaseRemoteConfigFetchWrapperImpl
import com.google.android.gms.maps.model.LatLng
import com.melretec.location.api.LocationProviderConfig
import com.melretec.location.api.LocationProviderImpl
import com.melretec.location.api.client.LocationApiProvider
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.LocationDefault
import com.melretec.location.position.behaviors.LocationGps
import com.melretec.location.position.behaviors.LocationManual
import com.melretec.location.position.behaviors.LocationUnknown
import com.melretec.location.position.preferences.PositionSharedPreferencesRepo
import com.melretec.location.position.repository.RepositoryFactory
import com.melretec.sftracker.dvc.DeviceInfoProvider
import com.melretec.sftracker.dvc.PositionInfoProvider
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.UserInfoProvider
import it.jalvatia.android.analytics.ClientIDRepositoryUpdateHandler
import it.jalvatia.android.analytics.CrashlyticsHelper
import it.jalvatia.android.analytics.appsflyer.AppsFlyerProxyImpl
import it.jalvatia.android.analytics.engage.EngageProxy
import it.jalvatia.android.analytics.engage.LocalyticsNotificationHandler
import it.jalvatia.android.analytics.firebase.FirebaseAnalyticsProxy
import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.data.mapper.toCategory
import it.jalvatia.android.data.mapper.toRetailer
import it.jalvatia.android.data.remote.CoordinatesProviderImpl
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.lifecycleobserver.AppLifecycleObserver
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.utils.country.getCountryFactory
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.gdpr.SdkController
import it.jalvatia.android.utils.getAppVersionName
import it.jalvatia.android.utils.initNetworkingIfNeeded
import it.jalvatia.android.utils.location.GpsCoreImpl
import it.jalvatia.android.utils.location.geocoding.GeocodeProviderImpl
import it.jalvatia.android.utils.onApplicationProfileAttributeUpdate
import it.jalvatia.android.utils.viewability.ClientIdRepository
import it.jalvatia.dataaccess.DataAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * What DCApplication.onCreate starts, in order: the database (moving the location data of older
 * versions into it), the tracker, the position (country and location
 * mode), the networking (which reports the API engine started), the app lifecycle observer, the
 * application-created senders and the SDKs that follow the user's privacy choices.
 */
internal fun DCApplication.start() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    DataAccess.initDataAccess(this, getSharedPreferences(PositionSharedPreferencesRepo.prefCountryDataKey, Context.MODE_PRIVATE))
    SFTrackerProvider.init(TrackerPositionInfo, TrackerUserInfo, TrackerDeviceInfo)
    startPosition(this, scope)
    initNetworkingIfNeeded(cacheDir, this, getCountryFactory(this), getResourceManager(this), scope) {
        ApiEngineEventBus.notifyApiEngineComplete(true)
    }
    ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    // The remote config values (the switches of search, card plus, the drawer, ...) are fetched and activated.
    scope.launch { FirebaseRemoteConfigFetchWrapperImpl().getFetchAndActivate(false) { getCountryManager(this@start).currentCountry } }
    scope.launch { ApiEngineEventBus.observeApiEngineCompleteBus.collect(ApplicationCreateCollector(this@start)) }
    // The categories of the country (the tabs and the home's highlight category read them) once the engine runs.
    scope.launch {
        ApiEngineEventBus.observeApiEngineCompleteBus.collect {
            ApiOrchestratorProvider.apiOrchestration.categoryServiceDao.getCategories()
                .onSuccess { categories -> CategoriesRepository.get().setCategories(categories.map { it.toCategory() }) }
        }
    }
    // The retailers of the country around the position (search, retailer details, the map read them) once the engine
    // runs, and again at each new position.
    scope.launch {
        combine(
            ApiEngineEventBus.observeApiEngineCompleteBus.filter { it },
            LocationEventBusCoroutines.observeLocationTypeUpdate().onStart { emit(LatLng(0.0, 0.0)) }
        ) { _, _ -> }.collect {
            val position = CoordinatesProviderImpl().latLng ?: return@collect
            ApiOrchestratorProvider.apiOrchestration.retailerServiceDao.getRetailers(position.latitude, position.longitude, RETAILERS_LIMIT)
                .onSuccess { retailers -> RetailersRepository.get().setRetailers(retailers.associateTo(HashMap()) { it.id to it.toRetailer() }) }
        }
    }
    // Localytics pushes become the app's notifications.
    Localytics.setPushListener { data -> scope.launch { LocalyticsNotificationHandler(data) } }
    DCApplication.appsFlyerProxy = AppsFlyerProxyImpl()
    val engageProxy = EngageProxy(this).apply { launch(this@start) }
    SdkController.register(FirebaseAnalyticsProxy(ClientIdRepository.getInstance(this)), engageProxy)
        .setClientIDUpdateHandler(ClientIDRepositoryUpdateHandler(this))
    SdkController.collectGdprUserSetting({}, { onApplicationProfileAttributeUpdate(this) })
    CrashlyticsHelper.initCrashlytics()
}

private const val RETAILERS_LIMIT = 500

private fun startPosition(context: Context, scope: CoroutineScope) {
    val preferences = PositionSharedPreferencesRepo(
        context.getSharedPreferences(PositionSharedPreferencesRepo.prefCountryKey, Context.MODE_PRIVATE),
        context.getSharedPreferences(PositionSharedPreferencesRepo.prefCountryDataKey, Context.MODE_PRIVATE)
    )
    val repository = RepositoryFactory.getPositionRepository(context)
    val countryManager = getCountryManager(context)
    PositionCore.init(
        preferences, repository,
        LocationDefault(preferences, repository, context), LocationManual(preferences, repository, context),
        LocationGps(preferences, repository, context), LocationUnknown(preferences, repository, context),
        GpsCoreImpl(LocationProviderImpl(context, LocationProviderConfig.builder().build(), LocationApiProvider())),
        GeocodeProviderImpl(context), countryManager, getResourceManager(context), getCountryFactory(context),
        context, scope
    )
}

/** The position that goes with every tracked event: coordinates, location mode and country. */
private object TrackerPositionInfo : PositionInfoProvider {
    override fun getPositionInfo(): Map<String, String> = runCatching {
        val location = PositionCore.getCurrentIdcLocation()
        mapOf(
            "lat" to location.latitude,
            "lng" to location.longitude,
            "location_mode" to location.lMSplunk,
            "country" to PositionCore.getCountry(),
        )
    }.getOrDefault(emptyMap())
}

/** The user that goes with every tracked event: the MUID for the current country, when there is one. */
private object TrackerUserInfo : UserInfoProvider {
    override fun getUserInfo(): Map<String, String> = runCatching {
        listOfNotNull(ApiOrchestratorProvider.apiOrchestration.getMuidForCurrentCountry()?.let { "muid" to it }).toMap()
    }.getOrDefault(emptyMap())
}

/** The device and app that go with every tracked event. */
private object TrackerDeviceInfo : DeviceInfoProvider {
    override fun getDeviceInfo(): Map<String, String> = mapOf(
        "os" to "Android",
        "os_version" to Build.VERSION.RELEASE.orEmpty(),
        "model" to Build.MODEL.orEmpty(),
        "app_version" to getAppVersionName(),
    )
}
