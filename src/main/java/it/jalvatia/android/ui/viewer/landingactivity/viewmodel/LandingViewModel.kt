package it.jalvatia.android.ui.viewer.landingactivity.viewmodel

import kotlinx.coroutines.flow.StateFlow

/**
 * The part of the landing view model that drives the preferred retailer dialog.
 */
interface LandingViewModel {
    val dialogState: StateFlow<PreferredRetailerDialogState>

    fun hidePreferredRetailerDialog()
}

/**
 * The dialog asking to confirm the removal of a preferred retailer.
 */
sealed class PreferredRetailerDialogState {
    object Hide : PreferredRetailerDialogState()

    data class Show(val retailerName: String?, val onConfirm: () -> Unit) : PreferredRetailerDialogState()
}
