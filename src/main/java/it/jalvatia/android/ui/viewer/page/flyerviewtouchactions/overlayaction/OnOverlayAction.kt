package it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.overlayaction

import it.jalvatia.android.data.model.interfaces.IOverlay

/**
 * Told by a flyer page about taps on its overlays (products and areas) and asked for the overlay
 * currently selected.
 */
interface OnOverlayAction {
    fun onOverlayClick(overlay: IOverlay)

    fun onOverlayLongClick(overlay: IOverlay)

    fun onAreaOverlayClick(overlay: IOverlay, areaOverlay: IOverlay, animate: Boolean)

    fun getCurrentOverlay(): IOverlay?

    fun setOverlay(overlay: IOverlay?, animate: Boolean)

    fun clearOverlay(overlay: IOverlay?, animate: Boolean)

    fun invalidateMenu()
}
