/*
 * Turns flyer insert click and impression events into StreamFully adapter calls, each made of a
 * short event-type code and a flat parameter map. Both handlers build the same nine-key map from
 * the event, and only the event type differs ("fic" for a click, "fii" for an impression). The
 * flyer id and insert page are turned into strings, and the other fields are passed as the event
 * holds them.
 */
package com.melretec.sftracker.dvc.viewer.flyerinsert

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.dvc.viewer.flyerinsert.processor.AbstractStreamFullyFlyerInsertClusterProcessor

class StreamFullyFlyerInsertClusterProcessor(val adapter: StreamFullyAdapter) :
    AbstractStreamFullyFlyerInsertClusterProcessor() {

    /**
     * Sends one adapter.process call per click. The key set must stay in step with
     * processFlyerInsertImpression, so that click and impression records of the same insert can be
     * matched field for field.
     */
    override fun processFlyerInsertClick(event: FlyerInsertEvent.Click) {
        adapter.process(
            EVENT_TYPE_CLICK,
            mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_INSERT_ID to event.flyerInsertId,
                KEY_COPY_TITLE to event.copyTitle,
                KEY_COPY_DESCRIPTION to event.copyDescription,
                KEY_COPY_BUTTON to event.copyButton,
                KEY_FLYER_INSERT_PAGE to event.flyerInsertPage.toString(),
                KEY_FLYER_INSERT_TYPE to event.flyerInsertType,
                KEY_LAT to event.latitude,
                KEY_LNG to event.longitude,
            )
        )
    }

    /**
     * Same keys and values as the click handler, so a change to one map needs the same change
     * here. Only the event type code "fii" tells the two records apart.
     */
    override fun processFlyerInsertImpression(event: FlyerInsertEvent.Impression) {
        adapter.process(
            EVENT_TYPE_IMPRESSION,
            mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_INSERT_ID to event.flyerInsertId,
                KEY_COPY_TITLE to event.copyTitle,
                KEY_COPY_DESCRIPTION to event.copyDescription,
                KEY_COPY_BUTTON to event.copyButton,
                KEY_FLYER_INSERT_PAGE to event.flyerInsertPage.toString(),
                KEY_FLYER_INSERT_TYPE to event.flyerInsertType,
                KEY_LAT to event.latitude,
                KEY_LNG to event.longitude,
            )
        )
    }

    /**
     * Wire names sent to the adapter. "fid" and "fp" are also the flyer id and page keys used by
     * StreamFullyFlyerMenuClusterProcessor, so both feeds name those fields the same way.
     */
    private companion object {
        const val EVENT_TYPE_CLICK = "fic"
        const val EVENT_TYPE_IMPRESSION = "fii"
        const val KEY_FLYER_ID = "fid"
        const val KEY_FLYER_INSERT_ID = "flyer_insert_id"
        const val KEY_COPY_TITLE = "c_title"
        const val KEY_COPY_DESCRIPTION = "c_description"
        const val KEY_COPY_BUTTON = "c_button"
        const val KEY_FLYER_INSERT_PAGE = "fp"
        const val KEY_FLYER_INSERT_TYPE = "type"
        const val KEY_LAT = "lat"
        const val KEY_LNG = "lng"
    }

}
