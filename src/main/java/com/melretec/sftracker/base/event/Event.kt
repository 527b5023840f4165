package com.melretec.sftracker.base.event

/**
 * Marker for everything that can be tracked. Processors pick the events they know by type and
 * ignore the rest.
 */
interface Event
