/*
 * Turns a location mode change into an event named "ulm" and sends it through the stream adapter.
 * The payload maps short keys to the event names of the location types and the permission type.
 * buildPayload builds that map, and processUserLocationModeOnChange passes it to the adapter
 * together with the event name.
 */
package com.melretec.sftracker.dvc.userlocationmode.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.userlocationmode.UserLocationMode

internal class StreamFullyUserLocationModeClusterProcessor(
    private val adapter: StreamFullyAdapter
) : AbstractStreamFullyUserLocationModeClusterProcessor() {

    private companion object {
        const val EVENT_NAME = "ulm"
        const val KEY_LOCATION_NEW = "lnew"
        const val KEY_LOCATION_OLD = "lold"
        const val KEY_TYPE_GPS = "tgps"
    }

    /**
     * Example: a change from MANUAL to GPS with no permission type builds lnew=r, lold=u and
     * tgps=null before removeNullValues is applied.
     */
    private fun buildPayload(event: UserLocationMode.OnChange) = mapOf(
        KEY_LOCATION_NEW to event.locationTypeNew.eventname,
        KEY_LOCATION_OLD to event.locationTypeOld?.eventname,
        KEY_TYPE_GPS to event.permissionGpsType?.eventName
    ).removeNullValues()

    /**
     * The expression body returns whatever adapter.process returns.
     */
    override fun processUserLocationModeOnChange(event: UserLocationMode.OnChange) =
        adapter.process(
            EVENT_NAME,
            buildPayload(event)
        )
}
