/*
 * Collects fragment actions and, for each one, waits 100 ms before moving the viewer fragment to
 * the page the action carries.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.FragmentAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class GoToPageCollector(private val fragment: ViewerFragment) : FlowCollector<FragmentAction> {

    override suspend fun emit(action: FragmentAction) {
        handleAction(action)
    }

    private suspend fun handleAction(action: FragmentAction) {
        // Any other FragmentAction makes this cast throw ClassCastException, so the flow must
        // carry only GoToPage.
        val goToPage = action as FragmentAction.GoToPage
        delay(100L)
        fragment.goToPage(goToPage.page)
    }
}
