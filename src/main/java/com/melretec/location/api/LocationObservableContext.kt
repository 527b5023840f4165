/*
 * Bundles the context, callback handler and retry settings shared by location observables; the
 * retry count defaults to Long.MAX_VALUE.
 */
package com.melretec.location.api

import android.content.Context
import android.os.Handler

internal class LocationObservableContext(
    val context: Context,
    val handler: Handler?,
    val retryOnConnectionSuspended: Boolean,
    val retryOnConnectionSuspendedTimes: Long = Long.MAX_VALUE
)
