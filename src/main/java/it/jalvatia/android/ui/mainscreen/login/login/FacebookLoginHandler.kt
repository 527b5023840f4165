package it.jalvatia.android.ui.mainscreen.login.login

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * Facebook sign-in: signs the user in, tells whether a user is signed in, signs out.
 */
interface FacebookLoginHandler {

    /**
     * Emits whether a Facebook user is signed in.
     */
    val facebookCheckLoggedInFlow: Flow<Boolean>

    /**
     * Starts the sign-in from [activity]; its course is reported to the handler's callback.
     */
    fun logIn(activity: Activity)

    fun logOut()
}
