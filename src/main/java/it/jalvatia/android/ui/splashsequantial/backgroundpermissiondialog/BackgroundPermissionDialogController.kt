package it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog

import it.jalvatia.android.utils.ext.addDays
import it.jalvatia.android.utils.ext.convertToDateFormat
import it.jalvatia.android.utils.ext.convertToStringFormat
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.remoteconfig.RequestPermissionRemoteConfig
import java.util.Date

/**
 * Decides when to ask for the background location permission: only to a user who gave the
 * foreground location but not the background one. The first check only starts the count; after
 * that the dialog comes back once the remote config's delayDays have passed since it was last seen.
 * [today] is the DateWithoutTime of the session.
 */
class BackgroundPermissionDialogController(
    private val requestPermissionRemoteConfig: RequestPermissionRemoteConfig,
    private val backgroundPermissionDialogPreference: BackgroundPermissionDialogPreference,
    private val permissionUtils: PermissionUtils,
    private val today: Date,
) {

    fun canShowDialog(): Boolean {
        if (!permissionUtils.hasLocationPermission() || permissionUtils.hasBackgroundLocationPermission()) {
            return false
        }
        if (!backgroundPermissionDialogPreference.isFirstCheckDone()) {
            backgroundPermissionDialogPreference.setFirstCheckDone()
            saveToday()
            return false
        }
        // A date that can't be read counts as never seen.
        val lastSeen = backgroundPermissionDialogPreference.getLastTimeSeen()
            ?.let { runCatching { it.convertToDateFormat(DATE_FORMAT) }.getOrNull() }
            ?: return true
        val delayDays = requestPermissionRemoteConfig.getRemoteConfig().delayDays
        return !today.before(lastSeen.addDays(delayDays))
    }

    fun setDialogShown() {
        saveToday()
    }

    private fun saveToday() {
        backgroundPermissionDialogPreference.setLastTimeSeen(today.convertToStringFormat(DATE_FORMAT, withTimezone = false))
    }

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
