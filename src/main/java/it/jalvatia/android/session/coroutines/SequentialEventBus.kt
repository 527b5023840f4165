package it.jalvatia.android.session.coroutines

import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bus SequentialModule provides to MainActivity's SequentialController and to SharedViewModel,
 * shared by both as a single object. Nothing is replayed: an event reaches only the collectors
 * already listening.
 */
object SequentialEventBus {

    private val sequentialEvents = MutableSharedFlow<SequentialEvent>(extraBufferCapacity = 1)

    suspend fun postSequentialEvent(event: SequentialEvent) {
        sequentialEvents.emit(event)
    }

    fun observeSequentialEvent(): Flow<SequentialEvent> = sequentialEvents.asSharedFlow()
}
