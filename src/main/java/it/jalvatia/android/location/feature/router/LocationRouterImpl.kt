package it.jalvatia.android.location.feature.router

import it.jalvatia.android.location.contract.router.LocationRouter
import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationOrigin
import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asks for the location permission through the permission bus: the screen that owns the
 * permission handler (the main screen) hears the request and shows the system dialog.
 */
class LocationRouterImpl : LocationRouter {

    override fun requestPermission(origin: RequestPermissionLocationOrigin, scope: CoroutineScope) {
        scope.launch {
            PermissionEventBusCoroutines.notifyRequestPermission(origin)
        }
    }
}
