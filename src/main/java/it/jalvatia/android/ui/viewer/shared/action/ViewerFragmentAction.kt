/*
 * Declares a closed, module-internal set of action types: cases that need no data are singleton
 * objects, while cases that must carry values, such as a page index, an overlay or a status, are
 * data classes compared by those values.
 */
package it.jalvatia.android.ui.viewer.shared.action

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry

/**
 * Because the class is sealed, a when over it can cover every subclass without an else branch, so
 * adding a case makes existing exhaustive when expressions fail to compile until they handle it.
 */
internal sealed class ViewerFragmentAction {
    data class HandleFlyerInfo(val visible: Boolean) : ViewerFragmentAction()

    data class HandleNextOffer(val visible: Boolean) : ViewerFragmentAction()
    /**
     * Objects carry no data, so every use of this action is the same instance.
     */
    object HideDiscovery : ViewerFragmentAction()
    object OnBackPressed : ViewerFragmentAction()
    data class ViewerSessionExit(val impressionIdentifier: ImpressionIdentifier) : ViewerFragmentAction()
    object OnShoppingListSelected : ViewerFragmentAction()
    object OnProductListSelected : ViewerFragmentAction()
    /**
     * User selected page from the preview
     * @param pageIndex the selected page
     * */
    data class OnPreviewSelected(val pageIndex: Int) : ViewerFragmentAction()
    object OnFlyerMenuSelected : ViewerFragmentAction()
    object OnClickFlyerInsert : ViewerFragmentAction()
    data class FlyerMenuItemSelected(val itemSelected: FlyerMenuEntry) : ViewerFragmentAction()
    object OnClickSnackBarPreferredRetailer : ViewerFragmentAction()
    /**
     * Both the string id and the page number take part in equals and hashCode.
     */
    data class OpenProductFromShoppingListInsideViewer(val flyerGibId: String, val flyerPage: Int) : ViewerFragmentAction()
    data class ShowScreenshotFromShoppingListInsideViewer(val zoomableArea: IOverlay,
                                                          val flyerPage: Int) : ViewerFragmentAction()

    /**
     * @param currentStatus the status before exiting from the product details' status
     * */
    data class OnExitFromProductDetails(val currentStatus: LandingStatus) : ViewerFragmentAction()
}
