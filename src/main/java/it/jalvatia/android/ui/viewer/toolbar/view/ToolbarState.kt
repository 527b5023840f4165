package it.jalvatia.android.ui.viewer.toolbar.view

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store

/**
 * What the flyer's toolbar shows: nothing yet, the retailer with its store bar, or the cross-sell
 * while it opens.
 */
sealed class ToolbarState {
    object Initial : ToolbarState()

    data class Loaded(val retailer: Retailer, val storeInfo: ToolbarStoreInfo) : ToolbarState()

    object CrossSellLoading : ToolbarState()
}

/**
 * The store bar: the retailer's store nearest to the user, none, or a request to fix the position
 * when the app may not read it.
 */
sealed class ToolbarStoreInfo {
    object PermissionDenied : ToolbarStoreInfo()

    object Empty : ToolbarStoreInfo()

    data class Loaded(val store: Store) : ToolbarStoreInfo()
}
