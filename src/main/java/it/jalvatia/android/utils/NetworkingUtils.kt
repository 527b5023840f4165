/*
 * Creates the app's one API orchestration object and stores it in
 * ApiOrchestratorProvider.apiOrchestration. initNetworkingIfNeeded first asks
 * isNetworkingInitialized whether that field is already set. If not, it builds a
 * MobileUserHandlerImpl from provider implementations, the properties manager and the commander
 * list, then passes it to ApiOrchestrationImpl along with the environment, keys, app and device
 * info and the cache directory. Any exception during setup is logged and swallowed, and the
 * listener is not called.
 */
@file:JvmName("NetworkingUtils")

package it.jalvatia.android.utils

import android.content.Context

import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.country.resources.ResourceManager
import com.melretec.networking.ApiOrchestrationImpl
import com.melretec.networkingcore.Environment
import com.melretec.resources.PropertiesManager

import it.jalvatia.android.data.remote.AdminFcmTokenProviderImpl
import it.jalvatia.android.data.remote.ApiKey
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.data.remote.CoordinatesProviderImpl
import it.jalvatia.android.data.remote.MobileUserHandlerImpl
import it.jalvatia.android.data.remote.PublicationKey
import it.jalvatia.android.data.remote.UserAuth
import it.jalvatia.android.data.remote.UserPreferenceProviderImpl
import it.jalvatia.android.utils.bus.MuidUpdatedEventBus
import it.jalvatia.android.utils.viewability.StreamFullyUpdatesHandler
import it.jalvatia.android.utils.worker.InstalledAppWorkerSchedule

import java.io.File

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * A new list is built on each call, but MuidUpdatedEventBus is an object, so that entry is always
 * the same shared instance.
 */
private fun createCommanders(): List<Commander> {
    return listOf(StreamFullyUpdatesHandler(), InstalledAppWorkerSchedule(), MuidUpdatedEventBus)
}

@JvmOverloads
fun initNetworkingIfNeeded(
    cacheDir: File,
    applicationContext: Context,
    countryFactory: CountryFactory,
    resourceManager: ResourceManager,
    coroutinesScope: CoroutineScope,
    listener: NetworkingInitializationListener? = null
) {
    // Repeated calls do nothing here: they log and return without notifying the listener.
    if (isNetworkingInitialized()) {
        Timber.d("networking has already been initialized")
        return
    }
    try {
        // One environment value feeds UserAuth, ApiKey and ApiOrchestrationImpl, so all three stay
        // consistent.
        val environment = Environment.PRODUCTION
        val mobileUserHandler = MobileUserHandlerImpl(
            CoordinatesProviderImpl(),
            AdminFcmTokenProviderImpl(),
            UserPreferenceProviderImpl(),
            PropertiesManager.getInstance(applicationContext),
            createCommanders(),
            coroutinesScope = coroutinesScope
        )
        ApiOrchestratorProvider.apiOrchestration =  ApiOrchestrationImpl(
            countryFactory.currentCountry.country,
            environment,
            UserAuth(environment),
            ApiKey(environment),
            PublicationKey(),
            ApplicationInfoProvider(applicationContext),
            DeviceInfoProvider(resourceManager),
            cacheDir,
            applicationContext,
            mobileUserHandler,
            coroutinesScope
        )
        // Reached only once the constructor and the assignment above have completed without
        // throwing.
        listener?.onInit()
    } catch (exception: Exception) {
        Timber.e(exception)
    }
}

private fun isNetworkingInitialized(): Boolean {
    // If reading the property throws, networking counts as not initialized, so the caller goes on
    // to attempt setup.
    return try {
        ApiOrchestratorProvider.apiOrchestration != null
    } catch (exception: Exception) {
        false
    }
}
