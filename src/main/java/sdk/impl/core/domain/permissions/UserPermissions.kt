/*
 * Reads whether notifications are allowed from the stored notification-permission flag; an unset
 * key counts as not allowed.
 */
package sdk.impl.core.domain.permissions

import sdk.impl.core.domain.prefs.PreferencesStore

/** The permissions the user gave through Engage. */
class UserPermissions(private val preferences: PreferencesStore) {

    data class Permissions(val isAllowNotifications: Boolean)

    fun permissions(): Permissions =
        Permissions(isAllowNotifications = preferences.getBoolean(PreferencesStore.KEY_NOTIFICATION_PERMISSION) == true)
}
