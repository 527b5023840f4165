/*
 * Drives a user profile form: it fills the screen from a DCUser, checks the values the view sends
 * back, and reports each outcome as a UserFormStatus on a shared flow. The user object is shared
 * mutable state. fetchDataForUI, onUpdateUserDataFromAddress and tryToSendData all write into it
 * before anything is emitted. Each emission runs in a coroutine on viewModelScope. collectPosition
 * turns location updates into city refreshes.
 */
package it.jalvatia.android.ui.mainscreen.login.form.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation

import it.jalvatia.android.data.model.Address
import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.data.model.identities.UserSource
import it.jalvatia.android.ui.drawer.push.contract.PushContractImpl
import it.jalvatia.android.ui.mainscreen.login.form.utils.EmailValidator
import it.jalvatia.android.ui.mainscreen.login.form.utils.EmailValidatorImpl
import it.jalvatia.android.ui.mainscreen.login.form.utils.YearValidator
import it.jalvatia.android.ui.mainscreen.login.form.utils.YearValidatorImpl

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UserFormViewModel(private val user: DCUser,
                        private val profilingGranted: Boolean,
                        private val idcLocation: IDCLocation = PositionCore.getCurrentIdcLocation(),
                        private val emailValidator: EmailValidator = EmailValidatorImpl(),
                        private val yearValidator: YearValidator = YearValidatorImpl(Calendar.getInstance()),
                        private val shoppingAlertEnabled: Boolean = PushContractImpl.getInstance().isShoppingAlertEnabled(),
                        private val locationUpdateFlow: Flow<LatLng> = LocationEventBusCoroutines.observeLocationTypeUpdate())
    : ViewModel() {

    /**
     * Built with default settings, so there is no replay and no extra buffer: an event emitted
     * while nobody collects is lost.
     */
    private val mutableUserFormStatusFlow = MutableSharedFlow<UserFormStatus>()
    val userFormStatusFlow: SharedFlow<UserFormStatus> = mutableUserFormStatusFlow.asSharedFlow()

    // Any non-Facebook user, or a Facebook user that shared no e-mail
    private val isSourceIncomplete: Boolean
        get() {
            // The second operand only adds Facebook users with an empty email. For example, a FORM
            // user gives true, and a Facebook user with an email gives false.
            return user.sourceType != UserSource.FACEBOOK.description || (user.sourceType == UserSource.FACEBOOK.description && user.email.isEmpty())
        }

    private val city: String
        get() {
            // When the user has no city, this falls back to the reverse-geocoded string from the
            // location provider, so the value can change as the position changes.
            return if (user.city.isEmpty()) idcLocation.rGeocodedString else user.city
        }

    private val isYearOfBirthInvalid: Boolean
        get() {
            // An empty year counts as valid, so the year of birth is optional.
            if (user.yearOfBirth.isEmpty()) {
                return false
            }
            return !yearValidator.isValid(Integer.parseInt(user.yearOfBirth))
        }

    fun fetchDataForUI(manualAddress: Address?) {
        // The stored location is refreshed first. Because the manual address is applied after it,
        // a given address takes precedence.
        if (user.userHasLocation()) {
            user.refreshUserLocation()
        }
        manualAddress?.let {
            user.refreshUserLocation(it)
        }
        viewModelScope.launch {
            mutableUserFormStatusFlow.emit(
                UserFormStatus.UpdateUI(
                    user,
                    shoppingAlertEnabled,
                    profilingGranted,
                    isSourceIncomplete,
                    city,
                    isFormSource()
                )
            )
        }
    }

    fun onUpdateUserDataFromAddress(address: Address?) {
        address?.let {
            // Copies the coordinates, and uses featureName as the city. A null address leaves the
            // user unchanged.
            user.lat = it.latitude
            user.lng = it.longitude
            user.city = it.featureName
        }
    }

    fun tryToSendData(nameFromView: String,
                      surnameFromView: String,
                      emailFromView: String,
                      cityFromView: String,
                      genderFromView: String,
                      yearOfBirthFromView: String) {
        user.name = nameFromView
        user.surname = surnameFromView
        user.email = emailFromView
        user.city = cityFromView
        user.gender = genderFromView
        // Without profiling, the year is not taken from the view, so the previous value stays and
        // the year check below is skipped.
        if (profilingGranted) {
            user.yearOfBirth = yearOfBirthFromView
        }
        // The checks run in order and only the first failure is emitted. The fields above are
        // already written to the user even when the data is rejected, but each return comes before
        // refreshSourceIdentity.
        if (isDataNotValid()) {
            viewModelScope.launch {
                mutableUserFormStatusFlow.emit(UserFormStatus.Error(ErrorUserForm.DATA_NOT_VALID))
            }
            return
        }
        if (profilingGranted &&
            isYearOfBirthInvalid
        ) {
            viewModelScope.launch {
                mutableUserFormStatusFlow.emit(UserFormStatus.Error(ErrorUserForm.YEAR_OF_BIRTH_NOT_VALID))
            }
            return
        }
        user.refreshSourceIdentity()
        viewModelScope.launch {
            mutableUserFormStatusFlow.emit(UserFormStatus.DataComplete(user))
        }
    }

    private fun isDataNotValid(): Boolean {
        // Invalid when the email fails the validator or the city is blank-empty, for example a
        // valid email with city "" gives true.
        return (!emailValidator.isValid(user.email)) || user.city.isEmpty()
    }

    private fun isFormSource(): Boolean {
        return user.sourceType == UserSource.FORM.description
    }

    private fun emitCityUpdate() {
        viewModelScope.launch {
            mutableUserFormStatusFlow.emit(
                UserFormStatus.UpdateCity(
                    city,
                    isFormSource()
                )
            )
        }
    }

    /**
     * Each call starts another collector that lasts until viewModelScope is cancelled. The LatLng
     * value itself is ignored, and the city is re-read from the user or the location provider.
     */
    fun collectPosition() {
        viewModelScope.launch {
            locationUpdateFlow.collect {
                emitCityUpdate()
            }
        }
    }
}
