package it.jalvatia.android.data.remote

import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Gives the admin push token stored in the preferences.
 */
class AdminFcmTokenProviderImpl : FcmTokenProvider {
    override fun getToken(): String? = PreferencesHelper.getAdminTokenFromPreferences()
}
