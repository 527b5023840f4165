/*
 * Drives the order of the wizard's steps and makes the final registration call. start reads the
 * profiling consent and then shows LOGIN. Each RegistrationSharedStatus passed to onSharedStatus
 * becomes a RegistrationActivityStatus on statusFlow. A completed LOGIN leads to FORM, and a
 * completed FORM leads to PREFERENCES only while shopping alerts are on. Any other completion
 * sends the gathered user to the mobile users endpoint, and success there marks the wizard done.
 * Every dependency is a constructor lambda with an app default.
 */
package it.jalvatia.android.ui.mainscreen.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.MobileUserServiceDao
import com.melretec.resources.PropertiesManager
import it.jalvatia.android.DCApplication
import it.jalvatia.android.data.exceptions.ConnectionException
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.data.remote.AdminFcmTokenProviderImpl
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.data.remote.CoordinatesProvider
import it.jalvatia.android.data.remote.CoordinatesProviderImpl
import it.jalvatia.android.data.remote.MobileUserHandlerImpl
import it.jalvatia.android.data.remote.UserPreferenceProviderImpl
import it.jalvatia.android.ui.drawer.push.contract.PushContractImpl
import it.jalvatia.android.ui.mainscreen.login.RegistrationStep
import it.jalvatia.android.ui.mainscreen.login.form.exception.UIUserFormException
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The registration wizard's course: login, then the form, then (with shopping alerts on) the
 * category preferences. Completing it sends the user, at the position of the city given (or the
 * current one) and with the chosen categories, to the mobile users endpoint.
 */
class RegistrationWizardViewModel(
    private val isProfilingGranted: suspend () -> Boolean = {
        GdprPersistenceImpl(GdprDaoFactoryImpl().gdprPermissionDao).getUserSettingsIncludingWhenIsEmpty().firstOrNull()
            ?.otherPermissions?.get(PermissionKey.PROFILING)?.wasGranted == true
    },
    private val shoppingAlertEnabled: () -> Boolean = { PushContractImpl.getInstance().isShoppingAlertEnabled() },
    private val mobileUserHandler: (DCUser) -> MobileUserHandler = ::mobileUserHandlerFor,
    private val mobileUserServiceDao: () -> MobileUserServiceDao = { ApiOrchestratorProvider.apiOrchestration.mobileUserServiceDao },
    private val onRegistrationDone: () -> Unit = PreferencesHelper::setWizardFacebookDone
) : ViewModel() {

    // False until start has read the consent. It also stays false when there are no settings or no
    // PROFILING entry, because the nullable chain is compared with == true.
    var profilingGranted: Boolean = false
        private set

    /**
     * The user the steps gathered so far; null until the login step gives one.
     */
    var user: DCUser? = null
        // Overwritten by every Completed status, so it always holds the most recent step's user.
        private set

    // Replays one value, so an activity that starts collecting later, for example after
    // recreation, still gets the current step or dialog.
    private val mutableStatusFlow = MutableSharedFlow<RegistrationActivityStatus>(replay = 1)
    val statusFlow: SharedFlow<RegistrationActivityStatus> = mutableStatusFlow.asSharedFlow()

    fun start() {
        viewModelScope.launch {
            // The consent is read before LOGIN is emitted, so profilingGranted is already set when
            // the first step appears.
            profilingGranted = isProfilingGranted()
            mutableStatusFlow.emit(RegistrationActivityStatus.ShowStep(RegistrationStep.LOGIN))
        }
    }

    // A form validation error becomes a toast with the exception's message, a ConnectionException
    // becomes the network dialog, and any other error becomes an error dialog with its message.
    fun onSharedStatus(status: RegistrationSharedStatus) {
        when (status) {
            RegistrationSharedStatus.ShowLoading -> emit(RegistrationActivityStatus.ShowLoading)
            RegistrationSharedStatus.ManualLoginSelected -> emit(RegistrationActivityStatus.ShowStep(RegistrationStep.FORM))
            RegistrationSharedStatus.Exit -> emit(RegistrationActivityStatus.CloseActivity)
            is RegistrationSharedStatus.Completed -> {
                user = status.user
                // Examples: LOGIN completed shows FORM. FORM completed with alerts on shows
                // PREFERENCES. FORM completed with alerts off, or PREFERENCES completed, calls
                // send. shoppingAlertEnabled is evaluated only for FORM.
                when {
                    status.registrationStep == RegistrationStep.LOGIN -> emit(RegistrationActivityStatus.ShowStep(RegistrationStep.FORM))
                    status.registrationStep == RegistrationStep.FORM && shoppingAlertEnabled() ->
                        emit(RegistrationActivityStatus.ShowStep(RegistrationStep.PREFERENCES))
                    else -> send(status.user)
                }
            }
            is RegistrationSharedStatus.Error -> emit(
                when (status.error) {
                    is UIUserFormException -> RegistrationActivityStatus.ShowErrorToast(status.error.message)
                    is ConnectionException -> RegistrationActivityStatus.ShowNetworkErrorDialog
                    else -> RegistrationActivityStatus.ShowErrorDialog(status.error.message)
                }
            )
        }
    }

    // Registration runs in two stages: build the request object with the user's handler, then post
    // it. A throw in either stage, or a failed Result unwrapped by getOrThrow, ends up as a failed
    // result.
    private fun send(user: DCUser) {
        viewModelScope.launch {
            mutableStatusFlow.emit(RegistrationActivityStatus.ShowLoading)
            val result = runCatching { mobileUserHandler(user).getMobileUserRequestObject(null) }
                .mapCatching { mobileUserServiceDao().createMobileUser(it).getOrThrow() }
            // Loading is hidden before the outcome is handled, for both success and failure.
            mutableStatusFlow.emit(RegistrationActivityStatus.HideLoading)
            // On success the done flag is set before the activity is asked to close. Every
            // failure, whatever its cause, shows the network error dialog.
            if (result.isSuccess) {
                onRegistrationDone()
                mutableStatusFlow.emit(RegistrationActivityStatus.CloseActivity)
            } else {
                mutableStatusFlow.emit(RegistrationActivityStatus.ShowNetworkErrorDialog)
            }
        }
    }

    // Launched so that onSharedStatus can emit without being a suspend function.
    private fun emit(status: RegistrationActivityStatus) {
        viewModelScope.launch { mutableStatusFlow.emit(status) }
    }
}

/**
 * The app's mobile user handler, placed at the user's city when the form gave one.
 */
private fun mobileUserHandlerFor(user: DCUser): MobileUserHandler {
    // A LatLng is built only when both lat and lng are present. If either is null, userLatLng is
    // null.
    val userLatLng = user.lat?.let { lat -> user.lng?.let { lng -> LatLng(lat, lng) } }
    val coordinates = object : CoordinatesProvider {
        // This getter runs on every read. It returns the city position when the user has one,
        // otherwise the position from a new CoordinatesProviderImpl at that moment.
        override val latLng: LatLng? get() = userLatLng ?: CoordinatesProviderImpl().latLng
    }
    // Each call builds a new handler with its own IO coroutine scope.
    return MobileUserHandlerImpl(
        coordinates,
        AdminFcmTokenProviderImpl(),
        UserPreferenceProviderImpl(),
        PropertiesManager.getInstance(DCApplication.appContext),
        coroutinesScope = CoroutineScope(Dispatchers.IO)
    )
}
