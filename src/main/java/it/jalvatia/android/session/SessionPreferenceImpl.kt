package it.jalvatia.android.session

import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Reads and moves the session counter that PreferencesHelper keeps.
 */
class SessionPreferenceImpl : SessionPreference {
    override fun getSessionCount(): Int = PreferencesHelper.getSessionCount()

    override fun incrementSessionCount() = PreferencesHelper.incrementSessionCount()
}
