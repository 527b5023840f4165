package it.jalvatia.android.data.exceptions

/**
 * Recorded when something about a flyer goes wrong; the message names the event and the flyer.
 */
class FlyerEventException(message: String) : Exception(message)
