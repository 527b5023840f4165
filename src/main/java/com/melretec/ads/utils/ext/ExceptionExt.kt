package com.melretec.ads.utils.ext

import com.melretec.ads.BuildConfig

/**
 * Rethrows the exception in debug builds, so that failures of the ad library show up while
 * developing; release builds only let the caller log it.
 */
fun Exception.trowExceptionIfIsDebug() {
    if (BuildConfig.DEBUG) {
        throw this
    }
}
