package it.jalvatia.android.ui.preferredretailers.viewmodel.toggle

/**
 * What the screen showing the heart has to do after a tap: tell that the retailer was added, or
 * ask to confirm its removal.
 */
sealed class RetailerEvent {
    data class Added(val retailerId: Int, val retailerName: String?) : RetailerEvent()
    data class ConfirmRemove(val retailerId: Int, val retailerName: String?) : RetailerEvent()
}
