package it.jalvatia.android.ui.preferredretailers.viewmodel

/**
 * Whether the preferred retailers screen already showed its notifications discovery dialog.
 */
interface PreferredRetailersPreference {
    fun isDiscoveryDialogNotificationRetailersSeen(): Boolean
    fun setDiscoveryDialogNotificationRetailersSeen()
}
