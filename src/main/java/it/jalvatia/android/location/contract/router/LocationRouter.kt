package it.jalvatia.android.location.contract.router

import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationOrigin
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the user for the location permission, tagged with where the request comes from.
 */
interface LocationRouter {
    fun requestPermission(origin: RequestPermissionLocationOrigin, scope: CoroutineScope)
}
