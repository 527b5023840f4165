/*
 * Turns a Play Services result code into a status for the screen. The wrapped availability
 * interface supplies the code, and checkPlayServices writes the mapped status into a state flow
 * that callers observe read-only.
 */
package it.jalvatia.android.ui.mainscreen

import androidx.lifecycle.ViewModel

import com.google.android.gms.common.ConnectionResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Checks at start that Play Services can be used and tells MainActivity what to show when not.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val availability: WrapGoogleApiAvailability
) : ViewModel() {

    /**
     * Only checkPlayServices writes this value, and asStateFlow stops observers from setting it.
     */
    private val playServicesStatus = MutableStateFlow<StatusPlayServicesAvailable?>(null)

    /**
     * Null until checkPlayServices runs.
     */
    val statusPlayServicesAvailable: StateFlow<StatusPlayServicesAvailable?> = playServicesStatus.asStateFlow()

    fun checkPlayServices() {
        val resultCode = availability.isGooglePlayServicesAvailable()
        // SUCCESS is tested first, so isUserResolvableError is only asked about failure codes. A
        // failure that cannot be resolved falls through to the plain error dialog.
        playServicesStatus.value = when {
            resultCode == ConnectionResult.SUCCESS -> StatusPlayServicesAvailable.Success
            availability.isUserResolvableError(resultCode) -> StatusPlayServicesAvailable.TryResolvableError(resultCode)
            else -> StatusPlayServicesAvailable.ErrorDialog
        }
    }
}
