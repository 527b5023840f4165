package com.melmerio.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melmerio.engage.LocationPrefs
import com.melmerio.engage.LocationPrefsStore
import com.melmerio.sdk.exception.NotInitializedException

/**
 * Entry point of the Engage SDK for the host app.
 *
 * [initialize] must come first; every other call made before it throws [NotInitializedException].
 * The settings are kept in the SDK's preferences ("com.melmerio.sdk.prefs") and the customer id also
 * in the location preferences, where the SDK's location tracking reads it.
 */
object Engage {

    private const val PREFS_NAME = "com.melmerio.sdk.prefs"
    private const val KEY_API_KEY = "com.melmerio.sdk.prefs.apiKey"
    private const val KEY_APP_KEY = "com.melmerio.sdk.prefs.appKey"
    private const val KEY_CUSTOMER_ID = "com.melmerio.sdk.prefs.customerId"
    private const val KEY_SMALL_ICON = "com.melmerio.sdk.prefs.notificationSmallIcon"
    private const val KEY_ACCENT_COLOR = "com.melmerio.sdk.prefs.notificationAccentColor"
    private const val KEY_COMMERCIAL_CHANNEL_NAME = "com.melmerio.sdk.prefs.commercialChannelName"
    private const val KEY_PUSH_CAMPAIGN = "com.melmerio.sdk.prefs.melmeRioPushCampaign"
    private const val PREFIX_PROFILE_ATTRIBUTE = "com.melmerio.sdk.prefs.profile."
    private const val PREFIX_PRIVACY = "com.melmerio.sdk.prefs.privacy."

    @Volatile
    private var application: Application? = null

    private var locationPrefs: LocationPrefs? = null

    /**
     * Starts the SDK for [application] with the keys the Engage console gives the app.
     */
    @JvmStatic
    fun initialize(application: Application, apiKey: String, appKey: String) {
        require(apiKey.isNotBlank()) { "Engage api key is missing" }
        require(appKey.isNotBlank()) { "Engage app key is missing" }
        synchronized(this) {
            prefs(application).edit()
                .putString(KEY_API_KEY, apiKey)
                .putString(KEY_APP_KEY, appKey)
                .apply()
            locationPrefs = LocationPrefsStore(application)
            this.application = application
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = application != null

    /**
     * The id the host app knows the user by.
     */
    @JvmStatic
    fun setCustomerId(customerId: String) {
        val app = requireInitialized("setCustomerId")
        prefs(app).edit().putString(KEY_CUSTOMER_ID, customerId).apply()
        locationPrefs?.setCustomerId(customerId)
    }

    @JvmStatic
    fun setNotificationSmallIcon(@DrawableRes icon: Int) {
        val app = requireInitialized("setNotificationSmallIcon")
        prefs(app).edit().putInt(KEY_SMALL_ICON, icon).apply()
    }

    @JvmStatic
    fun setNotificationAccentColor(@ColorInt color: Int) {
        val app = requireInitialized("setNotificationAccentColor")
        prefs(app).edit().putInt(KEY_ACCENT_COLOR, color).apply()
    }

    /**
     * Sets a segmentation attribute of the user's profile, creating it when new.
     */
    @JvmStatic
    fun setProfileAttribute(key: String, value: String) {
        val app = requireInitialized("setProfileAttribute")
        prefs(app).edit().putString(PREFIX_PROFILE_ATTRIBUTE + key, value).apply()
    }

    @JvmStatic
    fun updatePrivacy(privacy: EngagePrivacy, granted: Boolean) {
        val app = requireInitialized("updatePrivacy")
        prefs(app).edit().putBoolean(PREFIX_PRIVACY + privacy.name, granted).apply()
    }

    /**
     * The name, as a string resource, of the notification channel of commercial campaigns.
     */
    @JvmStatic
    fun setCommercialNotificationsChannelName(@StringRes name: Int) {
        val app = requireInitialized("setCommercialNotificationsChannelName")
        prefs(app).edit().putInt(KEY_COMMERCIAL_CHANNEL_NAME, name).apply()
    }

    /**
     * Switches the MelmeRio push campaigns on or off for this user.
     */
    @JvmStatic
    fun setMelmeRioPushCampaign(enabled: Boolean) {
        val app = requireInitialized("setMelmeRioPushCampaign")
        prefs(app).edit().putBoolean(KEY_PUSH_CAMPAIGN, enabled).apply()
    }

    private fun requireInitialized(call: String): Application =
        application ?: throw NotInitializedException("$call must be call after the initialization of Engage")

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
