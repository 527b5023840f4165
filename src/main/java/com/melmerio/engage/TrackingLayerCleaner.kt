package com.melmerio.engage

import android.content.Context
import java.util.concurrent.TimeUnit

/** Drops the tracking layer's events that waited longer than a week: their upload kept failing. */
internal class TrackingLayerCleaner(private val context: Context) {

    fun clean() {
        val oldest = CurrentTimeProvider() - TimeUnit.DAYS.toMillis(7)
        TrackingLayer.retain(context) { it.getLong("timestamp") >= oldest }
    }
}
