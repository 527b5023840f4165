package it.jalvatia.android.utils.bus

import it.jalvatia.android.utils.Commander
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells its observers that the backend assigned a new mobile user (muid).
 */
object MuidUpdatedEventBus : Commander {

    private val muidUpdatedBus = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val observeMuidUpdatedBus: Flow<Unit> = muidUpdatedBus.asSharedFlow()

    override suspend fun execute() {
        muidUpdatedBus.emit(Unit)
    }
}
