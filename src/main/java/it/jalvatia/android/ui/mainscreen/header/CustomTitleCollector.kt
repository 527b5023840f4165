/*
 * Collects custom-title visibility values and applies each one to the controller's toolbar
 * manager.
 */
package it.jalvatia.android.ui.mainscreen.header

import kotlinx.coroutines.flow.FlowCollector

internal class CustomTitleCollector(private val controller: DefaultPositionController) : FlowCollector<Boolean> {

    override suspend fun emit(token: Boolean) {
        handleCustomTitleVisibility(token)
    }

    private suspend fun handleCustomTitleVisibility(show: Boolean) {
        if (show) {
            controller.toolbarManager?.showCustomTitleOnToolbar()
        } else {
            controller.toolbarManager?.hideCustomTitleOnToolbar()
            // After hiding, the controller redraws the default-position or drop-down toolbar from
            // the current location type.
            controller.updateToolbar()
        }
    }
}
