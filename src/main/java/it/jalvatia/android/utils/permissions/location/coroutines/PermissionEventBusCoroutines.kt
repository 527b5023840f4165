package it.jalvatia.android.utils.permissions.location.coroutines

import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyValue
import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Location permission events between screens: the copy the permission banner must show (the last
 * one is replayed to a screen that starts observing later) and the requests for the permission,
 * heard by the screen that owns the permission handler.
 */
object PermissionEventBusCoroutines {

    private val checkCopy = MutableSharedFlow<LocationPermissionCopyValue?>(replay = 1)

    private val requestPermission = MutableSharedFlow<RequestPermissionLocationOrigin>()

    /**
     * A null copy means no permission is missing, so there is nothing to ask.
     */
    suspend fun notifyCheckCopy(copy: LocationPermissionCopyValue?) {
        checkCopy.emit(copy)
    }

    fun observeCheckCopy(): Flow<LocationPermissionCopyValue?> = checkCopy.asSharedFlow()

    /**
     * Not replayed: a request made while no screen listens is dropped.
     */
    suspend fun notifyRequestPermission(origin: RequestPermissionLocationOrigin) {
        requestPermission.emit(origin)
    }

    fun observeRequestPermission(): Flow<RequestPermissionLocationOrigin> =
        requestPermission.asSharedFlow()
}
