package it.jalvatia.android.analytics.localytics

import com.localytics.androidx.Localytics

/**
 * Base of the Localytics trackers (the *LT objects): writes profile attributes for them.
 */
abstract class BaseLT {

    /**
     * Writes the profile attribute [key] = [value] in the application scope.
     */
    protected fun setProfileForAppScope(key: String, value: String) {
        Localytics.setProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION)
    }
}
