package it.jalvatia.android.data.exceptions

/**
 * Recorded when reverse geocoding puts the user in the wrong country.
 */
class WrongGeocoderEventException(message: String) : Exception(message)
