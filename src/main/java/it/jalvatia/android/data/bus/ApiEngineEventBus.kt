package it.jalvatia.android.data.bus

import it.jalvatia.android.data.remote.ApiEngineSingleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Reports when the API engine has finished starting. The last value is replayed, so a collector
 * that starts late still learns the engine is complete.
 */
object ApiEngineEventBus {

    private val apiEngineCompleteBus = MutableSharedFlow<Boolean>(replay = 1)

    val observeApiEngineCompleteBus: Flow<Boolean> = apiEngineCompleteBus.asSharedFlow()

    /**
     * Marks the engine ready (ApiEngineSingleton) and tells the collectors.
     */
    fun notifyApiEngineComplete(isComplete: Boolean) {
        ApiEngineSingleton.INSTANCE.isReady = isComplete
        apiEngineCompleteBus.tryEmit(isComplete)
    }
}
