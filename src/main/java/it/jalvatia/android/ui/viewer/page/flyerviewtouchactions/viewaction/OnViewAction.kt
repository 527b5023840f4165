package it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewaction

import it.jalvatia.android.data.model.interfaces.IOverlay

/**
 * Told by a flyer page when the user touches it, and which overlay (if any) a single tap hit.
 */
interface OnViewAction {
    fun interactsWithView()

    fun onSingleTap(overlay: IOverlay?)
}
