package com.melretec.location.api.exceptions

/**
 * The last known location was null.
 */
class LocationLastKnownNullException(message: String) : Exception(message)
