package com.melmerio.sdk.exception

/**
 * Thrown by Engage calls made before Engage.initialize.
 */
class NotInitializedException(message: String) : IllegalStateException(message)
