package com.melretec.location.api.exceptions

/**
 * A Task completed with a null value.
 */
class NullValueException(message: String) : Exception(message)
