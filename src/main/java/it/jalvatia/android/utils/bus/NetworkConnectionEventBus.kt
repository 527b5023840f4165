package it.jalvatia.android.utils.bus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The latest known connection state: true when online. New observers get the current state.
 */
object NetworkConnectionEventBus {

    private val networkConnectionBus = MutableStateFlow(true)

    val observeNetworkConnectionBus: Flow<Boolean> = networkConnectionBus.asStateFlow()

    fun postNetworkConnection(isConnected: Boolean) {
        networkConnectionBus.value = isConnected
    }
}
