package it.jalvatia.android.data.remote

import it.jalvatia.android.data.bus.ApiEngineEventBus
import kotlinx.coroutines.flow.Flow

/**
 * The API engine as its observers see it: whether it has finished starting (country, mobile user
 * and retailers loaded), as ApiEngineEventBus reports it.
 */
class DCApiEngine private constructor() {

    /**
     * Replays the last state, so a late observer still learns the engine has started.
     */
    fun observeEngineStarted(): Flow<Boolean> = ApiEngineEventBus.observeApiEngineCompleteBus

    companion object {
        private val engine: DCApiEngine by lazy { DCApiEngine() }

        @JvmStatic
        fun getInstance(): DCApiEngine = engine
    }
}
