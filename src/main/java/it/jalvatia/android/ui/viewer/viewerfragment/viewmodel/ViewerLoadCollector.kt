/*
 * Collects viewer load states, maps each one to an action, lets the view model react to that
 * action first, and only then publishes it on the view model's action flow.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerLoadState

import kotlinx.coroutines.flow.FlowCollector

internal class ViewerLoadCollector(
    private val viewModel: ViewerViewModel,
) : FlowCollector<ViewerLoadState> {
    override suspend fun emit(value: ViewerLoadState) {
        val mappedAction = viewModel.mapFlyerUseCaseResult(value)
        viewModel.handleFlyerUseCaseEvent(mappedAction)
        viewModel.mutableViewerActions.emit(mappedAction)
    }
}
