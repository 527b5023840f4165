/*
 * Outcomes of a Play Services availability check: success, an error carrying a result code, or an
 * error-dialog case.
 */
package it.jalvatia.android.ui.mainscreen

sealed class StatusPlayServicesAvailable {
    object Success : StatusPlayServicesAvailable()
    data class TryResolvableError(val resultCode: Int) :
        StatusPlayServicesAvailable()

    object ErrorDialog : StatusPlayServicesAvailable()
}
