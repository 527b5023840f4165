/*
 * Lists the closed set of actions the viewer reacts to. Because the interface is sealed, a `when`
 * over it can cover every case without an else branch. Events with no payload are data objects.
 * Actions that need context carry it as data-class fields, such as a page number, an overlay, a
 * status or a menu entry.
 */
package it.jalvatia.android.ui.viewer.shared.action

import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry

sealed interface ViewerAction {
    data object ShowBottomAdvRetailerMediaIfNeeded : ViewerAction
    data class ShowScreenshotFromShoppingListInsideViewer(val zoomableArea: IOverlay, val flyerPage: Int) : ViewerAction
    data class OpenProductFromShoppingListInsideViewer(val flyerGibId: String, val flyerPage: Int) : ViewerAction

    /**
     * Carries the ViewerStatus in effect when product details are left.
     */
    data class OnExitFromProductDetails(
        val currentStatus: ViewerStatus
    ) : ViewerAction

    data class ViewerSessionExit(
        val impressionIdentifier: UtmMedium
    ) : ViewerAction

    data object OnClickSnackBarPreferredRetailer : ViewerAction
    data object OnClickFlyerInsert : ViewerAction
    data object OnBackPressed : ViewerAction

    data class HandleFlyerInfo(val visible: Boolean) : ViewerAction

    data object OnProductListSelected : ViewerAction
    data object OnFlyerMenuSelected : ViewerAction
    data object OnShoppingListSelected : ViewerAction
    data class OnPreviewSelected(val pageIndex: Int) : ViewerAction
    data class FlyerMenuItemSelected(val itemSelected: FlyerMenuEntry) : ViewerAction
    data object HideDiscovery : ViewerAction
}
