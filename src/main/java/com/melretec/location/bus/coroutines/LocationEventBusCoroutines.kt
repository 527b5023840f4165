package com.melretec.location.bus.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.location.position.behaviors.IDCLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The position events: PositionCore posts them (through GeopositionHelper, where the bus is named
 * PositionEventBus) and the screens observe them. Events posted while nobody collects are lost.
 */
object LocationEventBusCoroutines {

    private const val BUFFER = 16

    private val locationTypeUpdate = MutableSharedFlow<LatLng>(extraBufferCapacity = BUFFER)
    private val gpsLocationFailed = MutableSharedFlow<Unit>(extraBufferCapacity = BUFFER)
    private val wrongCountryError = MutableSharedFlow<Unit>(extraBufferCapacity = BUFFER)

    /**
     * Collectors read the new position from PositionCore; the coordinates are those of the new
     * position, (0, 0) when it has none (e.g. a default position without coordinates).
     */
    suspend fun notifyNewPosition(idcLocation: IDCLocation) {
        locationTypeUpdate.emit(idcLocation.latLng ?: LatLng(0.0, 0.0))
    }

    suspend fun notifyGPSLocationFailed() {
        gpsLocationFailed.emit(Unit)
    }

    suspend fun notifyWrongCountry() {
        wrongCountryError.emit(Unit)
    }

    fun observeLocationTypeUpdate(): Flow<LatLng> = locationTypeUpdate.asSharedFlow()

    fun observeGPSLocationFailed(): Flow<Unit> = gpsLocationFailed.asSharedFlow()

    fun observeWrongCountryError(): Flow<Unit> = wrongCountryError.asSharedFlow()
}
