/*
 * Stores the background-permission dialog state through PreferencesHelper's static accessors, so
 * every instance reads and writes the same stored values and keeps no state of its own.
 */
package it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog

import it.jalvatia.android.data.local.preference.PreferencesHelper

class BackgroundPermissionDialogPreferenceImpl : BackgroundPermissionDialogPreference {
    override fun isFirstCheckDone(): Boolean = PreferencesHelper.getFirstCheckBackgroundPermissionDialog()

    override fun setFirstCheckDone() = PreferencesHelper.setFirstCheckBackgroundPermissionDialogDone()

    override fun getLastTimeSeen(): String? = PreferencesHelper.getLastTimeBackgroundPermissionDialogSeen()

    override fun setLastTimeSeen(time: String?) = PreferencesHelper.setLastTimeBackgroundPermissionDialogSeen(time)
}
