package com.melmerio.engage

import timber.log.Timber

/** The SDK core's log. */
internal class Logger {
    fun error(message: String) {
        Timber.tag("Engage").e(message)
    }
}
