package com.melretec.location.data.model

/**
 * The [LocationType] with this id; an id of no type gives UNKNOWN.
 */
val Int.locationType: LocationType
    get() = LocationType.values().firstOrNull { it.id == this } ?: LocationType.UNKNOWN
