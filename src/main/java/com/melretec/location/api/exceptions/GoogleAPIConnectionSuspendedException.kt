package com.melretec.location.api.exceptions

/**
 * The Google API client's connection was suspended; the cause is the suspension reason code.
 */
class GoogleAPIConnectionSuspendedException(val errorCause: Int) :
    Exception("Google API client connection suspended, cause: $errorCause")
