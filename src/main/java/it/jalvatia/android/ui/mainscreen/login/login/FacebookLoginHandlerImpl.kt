package it.jalvatia.android.ui.mainscreen.login.login

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stands in for Facebook sign-in, a service that can't be had here: no user is ever signed in, and
 * a sign-in ends in [FacebookLoginStatus.LoginError].
 *
 * @param onLoginStatus receives the course of a sign-in started with [logIn].
 */
class FacebookLoginHandlerImpl(
    private val onLoginStatus: (FacebookLoginStatus) -> Unit
) : FacebookLoginHandler {

    override val facebookCheckLoggedInFlow: Flow<Boolean> = flowOf(false)

    override fun logIn(activity: Activity) {
        onLoginStatus(FacebookLoginStatus.LoginError(IllegalStateException("Facebook sign-in is not available")))
    }

    /**
     * Nobody is signed in, so there is nothing to end.
     */
    override fun logOut() = Unit
}
