package it.jalvatia.android.ui.mainscreen.login.login

import it.jalvatia.android.data.model.identities.DCUser

/**
 * The course of a Facebook sign-in started from the login step.
 */
sealed class FacebookLoginStatus {

    object Loading : FacebookLoginStatus()

    /**
     * Signed in; user holds the data read from the Facebook profile.
     */
    data class LoginCompleted(val user: DCUser) : FacebookLoginStatus()

    object ConnectionError : FacebookLoginStatus()

    data class LoginError(val error: Throwable) : FacebookLoginStatus()
}
