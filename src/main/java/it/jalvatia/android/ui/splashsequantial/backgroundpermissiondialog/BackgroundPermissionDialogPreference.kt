package it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog

/**
 * What BackgroundPermissionDialogController remembers between sessions: whether the first check
 * was done and when the dialog was last seen.
 */
interface BackgroundPermissionDialogPreference {
    fun isFirstCheckDone(): Boolean
    fun setFirstCheckDone()

    /**
     * Null when the dialog was never seen.
     */
    fun getLastTimeSeen(): String?
    fun setLastTimeSeen(time: String?)
}
