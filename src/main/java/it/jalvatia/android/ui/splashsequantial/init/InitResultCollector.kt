/*
 * Forwards each init result emitted by the view model's flow to the fragment. Success responses go
 * to onInitSuccess, error responses go to handleInitError with their throwable, and any other
 * response is ignored.
 */
package it.jalvatia.android.ui.splashsequantial.init

import it.jalvatia.android.ui.splashsequantial.init.InitViewModel.InitResult
import it.jalvatia.android.ui.splashsequantial.init.InitViewModel.Response
import kotlinx.coroutines.flow.FlowCollector

internal class InitResultCollector(val fragment: InitFragment) : FlowCollector<InitResult> {
    override suspend fun emit(value: InitResult) {
        handleResult(value)
    }

    private suspend fun handleResult(result: InitResult) {
        when (val response = result.response) {
            is Response.Success -> fragment.onInitSuccess(result)
            is Response.Error -> fragment.handleInitError(response.throwable)
            else -> Unit
        }
    }

}
