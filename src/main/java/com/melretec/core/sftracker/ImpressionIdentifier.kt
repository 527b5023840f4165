package com.melretec.core.sftracker

import java.io.Serializable

/**
 * Identifies what opened a screen or started a session (a screen, a push, a deep link, ...).
 * Identifiers travel in intents and fragment arguments, so they are [Serializable]; the names each
 * tracking adapter reports come from the interfaces an identifier also implements.
 */
interface ImpressionIdentifier : Serializable

/**
 * The source of a tracked session: callers use these names for [ImpressionIdentifier].
 */
typealias UtmMedium = ImpressionIdentifier

typealias Source = ImpressionIdentifier

typealias TrackingSource = ImpressionIdentifier

typealias TrackingSession = ImpressionIdentifier
