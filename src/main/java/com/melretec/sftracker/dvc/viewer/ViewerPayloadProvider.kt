package com.melretec.sftracker.dvc.viewer

import com.melretec.sftracker.base.SFTracker

/**
 * Hands out the viewer's payloads: each new one is filled from the previous one through the
 * migration function, so a flyer reopened in the same session keeps its tracking fields.
 */
class ViewerPayloadProvider private constructor(
    val tracker: SFTracker,
    private val payloadMigrationFunction: (ViewerPayload, ViewerPayload, Boolean) -> Unit,
) {
    private var currentPayload: ViewerPayload? = null

    fun newPayload(enableGeolocation: Boolean): ViewerPayload =
        ViewerPayload.Default(geolocationEnabled = enableGeolocation).also { payload ->
            currentPayload?.let { previous -> payloadMigrationFunction(payload, previous, enableGeolocation) }
            currentPayload = payload
        }

    companion object {
        fun create(
            tracker: SFTracker,
            payloadMigrationFunction: (ViewerPayload, ViewerPayload, Boolean) -> Unit,
        ): ViewerPayloadProvider = ViewerPayloadProvider(tracker, payloadMigrationFunction)
    }
}
