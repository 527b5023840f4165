package it.jalvatia.android.utils.permissions.location

import androidx.annotation.StringRes
import it.jalvatia.android.R

/**
 * The texts asking for the location permission: [message] and the label of the [button] that
 * asks (or, for [DONT_ASK_AGAIN], opens the app settings).
 */
enum class LocationPermissionCopyValue(@StringRes val message: Int, @StringRes val button: Int) {
    /** No location permission yet. */
    FOREGROUND(R.string.location_permission_copy_foreground_message, R.string.location_permission_copy_foreground_button),

    /** Location granted while in use; all the time is still missing. */
    BACKGROUND(R.string.location_permission_copy_background_message, R.string.location_permission_copy_background_button),

    /** Refused with "don't ask again": only the settings can grant it. */
    DONT_ASK_AGAIN(R.string.location_permission_copy_settings_message, R.string.location_permission_copy_settings_button)
}
