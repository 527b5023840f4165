/*
 * Supplies the networking layer with what it needs to register a mobile user: a readiness check,
 * the request payload, and a callback once a user is created. Callers should check
 * canMobileUserBeRequired before asking for the request, because building it needs non-null
 * coordinates. On a new user, each Commander is notified in its own coroutine launched on the
 * injected dispatcher.
 */
package it.jalvatia.android.data.remote

import android.os.Build
import com.melretec.core.Country
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO
import com.melretec.resources.PropertiesManager
import it.jalvatia.android.utils.Commander
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Position and engine readiness come in as lambdas, and they are evaluated again on every check.
 * The defaults read the user-location flag and the API engine singleton.
 */
class MobileUserHandlerImpl(
    private val coordinateProvider: CoordinatesProvider,
    private val fcmTokenProvider: FcmTokenProvider,
    private val userPreferenceProvider: UserPreferenceProvider,
    private val propertiesManager: PropertiesManager,
    private val executors: List<Commander> = emptyList(),
    private val hasPosition: () -> Boolean = { getIsUserLocationSet().getValue() ?: false },
    private val apiEngineIsReady: () -> Boolean = { ApiEngineSingleton.INSTANCE.isReady },
    private val coroutinesScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MobileUserHandler {

    // All three conditions must hold. The coordinate check comes first and short-circuits before
    // either lambda runs.
    override fun canMobileUserBeRequired(): Boolean =
        coordinateProvider.latLng != null &&
            hasPosition() &&
            apiEngineIsReady()

    @Throws(IllegalArgumentException::class)
    override fun getMobileUserRequestObject(melmerioMigrationMuid: String?): MobileUserRequest {
        // Throws IllegalArgumentException when coordinates are null, as the @Throws declaration
        // tells Java callers.
        val latLng = requireNotNull(coordinateProvider.latLng)
        // Device fields come from android.os.Build, and the shopping-alert preferences are sent as
        // a bitmask.
        return MobileUserRequest(
            platformOsVersion = Build.VERSION.RELEASE,
            platformSdkVersion = Build.VERSION.SDK_INT,
            platformManufacturer = Build.MANUFACTURER,
            platformModel = Build.MODEL,
            platformDevice = Build.PRODUCT,
            appName = propertiesManager.getStringPropertyByKey("version.name.prefix"),
            appVersionName = "9.9.7",
            fcmToken = fcmTokenProvider.getToken(),
            mobileUserLatitude = latLng.latitude,
            mobileUserLongitude = latLng.longitude,
            mobileUserPreferencesNotification = userPreferenceProvider.getUserPreferencesShoppingAlertBitmask(),
            muid = melmerioMigrationMuid,
            oidc = "vf"
        )
    }

    override fun onNewMobileUser(country: Country, mobileUserDTO: MobileUserDTO) {
        Timber.d("onNewMobileUser country = $country, dto = $mobileUserDTO")
        // Launches one coroutine per Commander without waiting, so this returns before any
        // notification runs. With no executors it only logs.
        executors.forEach { coroutinesScope.launch(dispatcher) { it.notifyCommander() } }
    }
}
