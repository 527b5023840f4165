package it.jalvatia.android.ui.viewer.toolbar.view

import com.melretec.core.sftracker.TrackingSource
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store

/**
 * The taps of the flyer's toolbar the screen has to handle.
 */
sealed class ToolbarAction {
    data class InfoStoreClicked(val store: Store) : ToolbarAction()

    object FixPositionClicked : ToolbarAction()

    data class RetailerDetailsClicked(val retailer: Retailer, val trackingSource: TrackingSource) : ToolbarAction()
}
