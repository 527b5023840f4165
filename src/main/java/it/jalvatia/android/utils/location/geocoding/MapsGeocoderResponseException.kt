package it.jalvatia.android.utils.location.geocoding

/**
 * The geocoding service answered with a status other than OK.
 */
class MapsGeocoderResponseException : Exception("Maps geocoder response is not successful")
