package it.jalvatia.android.ui.drawer.push.model

import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushStatus
import kotlinx.coroutines.flow.Flow

/**
 * The pushes kept for the drawer's push list.
 */
interface PushRepository {

    /**
     * The pushes of the current country, newest first; emits again on every change.
     */
    fun getPushes(): Flow<List<Push>>

    /**
     * How many stored pushes have [status]; emits again on every change.
     */
    fun countNotificationByStatus(status: PushStatus): Flow<Int>

    suspend fun updateStatus(push: Push, status: PushStatus)

    suspend fun delete(push: Push)

    /**
     * Puts back a push removed with [delete], under its old id.
     */
    suspend fun restore(push: Push)

    /**
     * The push [pushId] opened a flyer that is no longer available: the push leaves the list.
     */
    suspend fun handlePushFlyer(pushId: Long)
}
