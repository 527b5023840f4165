package it.jalvatia.android.utils.bus

import kotlinx.coroutines.flow.Flow

/**
 * The connection state of [NetworkConnectionEventBus] for the screens that observe it as a
 * flow: true when online; a new observer gets the current state.
 */
object NetworkConnectionBus {
    fun observeConnection(): Flow<Boolean> = NetworkConnectionEventBus.observeNetworkConnectionBus
}
