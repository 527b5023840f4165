package com.melretec.location.data.model.locationexception

import com.google.android.gms.common.api.ResolvableApiException

/**
 * The GPS is off; [resolution] is the system's offer to turn it on.
 */
class GpsDisabledException(val resolution: ResolvableApiException) : Exception(resolution)

/**
 * The location permission was refused when the position was asked for.
 */
class GpsPermissionDeniedException(cause: Throwable? = null) : Exception(cause)

/**
 * The position found lies outside the current country.
 */
class WrongCountryException : Exception()
