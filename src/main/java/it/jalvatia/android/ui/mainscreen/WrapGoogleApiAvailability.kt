package it.jalvatia.android.ui.mainscreen

/**
 * The Play Services checks MainViewModel needs, kept behind an interface so the view model does
 * not touch GoogleApiAvailability directly.
 */
interface WrapGoogleApiAvailability {

    /**
     * A ConnectionResult code; ConnectionResult.SUCCESS when Play Services can be used.
     */
    fun isGooglePlayServicesAvailable(): Int

    fun isUserResolvableError(resultCode: Int): Boolean
}
