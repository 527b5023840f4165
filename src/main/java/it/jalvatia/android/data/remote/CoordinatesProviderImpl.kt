package it.jalvatia.android.data.remote

import com.google.android.gms.maps.model.LatLng
import com.melretec.location.position.PositionCore

/**
 * Reads the coordinates of PositionCore's current location; null before PositionCore is
 * initialised or while the location has none.
 */
class CoordinatesProviderImpl : CoordinatesProvider {
    override val latLng: LatLng?
        get() = runCatching { PositionCore.getCurrentIdcLocation().latLng }.getOrNull()
}
