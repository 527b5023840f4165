package com.melretec.location.position

import com.melretec.location.bus.coroutines.LocationEventBusCoroutines

/**
 * The name GeopositionHelper posts position events under; the same bus the screens observe.
 */
typealias PositionEventBus = LocationEventBusCoroutines
