/*
 * Wraps one private SharedPreferences file that holds the SDK's keys. Other classes read and write
 * it through prefs() and the key constants in the companion.
 */
package sdk.impl.core.domain.prefs

import android.content.Context
import android.content.SharedPreferences

/** The SDK's preferences, which Engage writes the user's choices to. */
class PreferencesStore(private val context: Context) {

    /**
     * Looks the file up on every call; Android caches SharedPreferences by name, so repeated calls
     * return the same instance.
     */
    fun prefs(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Null when the user never answered. */
    fun commercialCampaignGranted(): Boolean? = getBoolean(KEY_COMMERCIAL_CAMPAIGN)

    /** Null when [key] is not set. */
    fun getBoolean(key: String): Boolean? = prefs().takeIf { it.contains(key) }?.getBoolean(key, false)

    companion object {
        const val PREFS_NAME = "com.melmerio.sdk.prefs"
        const val KEY_COMMERCIAL_CAMPAIGN = "com.melmerio.sdk.prefs.commercialCampaign"
        const val KEY_SERVICE_CAMPAIGN = "com.melmerio.sdk.prefs.serviceCommunicationCampaign"
        const val KEY_NOTIFICATION_PERMISSION = "com.melmerio.sdk.prefs.notificationPermission"
        // Unlike the other keys, this one has no package prefix; ConfigurationProvider reads its
        // value as Configuration JSON.
        const val KEY_CONFIGURATION = "configuration_json"
        const val KEY_SMALL_ICON = "com.melmerio.sdk.prefs.notificationSmallIcon"
        const val KEY_ACCENT_COLOR = "com.melmerio.sdk.prefs.notificationAccentColor"
        const val KEY_COMMERCIAL_CHANNEL_NAME = "com.melmerio.sdk.prefs.commercialChannelName"
    }
}
