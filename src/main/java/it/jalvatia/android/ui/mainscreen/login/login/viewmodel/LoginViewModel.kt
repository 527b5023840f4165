package it.jalvatia.android.ui.mainscreen.login.login.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.ui.mainscreen.login.login.FacebookLoginHandlerImpl
import it.jalvatia.android.ui.mainscreen.login.login.FacebookLoginStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * The login step: manual registration, Facebook sign-in and the "don't ask again" label.
 */
class LoginViewModel : ViewModel() {

    /**
     * The last status is replayed, so the label state set at creation reaches the view when it
     * starts collecting.
     */
    private val mutableFacebookLoginStatus = MutableSharedFlow<LoginStatus>(replay = 1)
    val facebookLoginStatus: SharedFlow<LoginStatus> = mutableFacebookLoginStatus.asSharedFlow()

    init {
        // The label is enabled by FacebookSessionController once the wizard was seen often enough.
        mutableFacebookLoginStatus.tryEmit(
            LoginStatus.ShowDontAskAgainLabel(PreferencesHelper.getWizardFacebookLabelDontAskAgainEnabled())
        )
    }

    fun onManualLoginSelected() {
        emit(LoginStatus.ManualLoginSelected)
    }

    /**
     * The wizard is not offered again, and this one closes.
     */
    fun onDontAskAgainLabelClick() {
        PreferencesHelper.setWizardFacebookDontAskAgainEnabled()
        emit(LoginStatus.Finish)
    }

    /**
     * Signs in with Facebook from [activity]: Loading, then the outcome, after which the flow ends.
     */
    fun facebookLogin(activity: Activity): Flow<FacebookLoginStatus> = callbackFlow {
        trySend(FacebookLoginStatus.Loading)
        FacebookLoginHandlerImpl { status ->
            trySend(status)
            if (status != FacebookLoginStatus.Loading) close()
        }.logIn(activity)
        awaitClose()
    }

    private fun emit(status: LoginStatus) {
        viewModelScope.launch {
            mutableFacebookLoginStatus.emit(status)
        }
    }
}
