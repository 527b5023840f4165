/*
 * Maps the four flyer menu events onto two StreamFully event types: "bi" for the menu button and
 * "ei" for menu entries. The act parameter tells clicks ("c") from impressions ("i"). Every record
 * carries the flyer id and page as strings. Entry records add the retailer id, and a selection
 * also adds the item label under index_entry. Each handler makes exactly one adapter.process call
 * with named arguments.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.dvc.viewer.flyermenu.FlyerMenuEvent
import com.melretec.sftracker.dvc.viewer.flyermenu.processor.AbstractStreamFullyFlyerMenuClusterProcessor

class StreamFullyFlyerMenuClusterProcessor constructor(val adapter: StreamFullyAdapter) :
    AbstractStreamFullyFlyerMenuClusterProcessor() {

    /**
     * Button click and button impression share the type "bi" and differ only in act, so a consumer
     * must read act to tell them apart.
     */
    override fun processFlyerMenuButtonClick(event: FlyerMenuEvent.ButtonClick) {
        adapter.process(
            eventType = EVENT_TYPE_BUTTON_INTERACTION, params = mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_PAGE to event.flyerPage.toString(),
                KEY_ACTION to ACTION_TYPE_CLICK
            )
        )
    }

    override fun processFlyerMenuButtonImpression(event: FlyerMenuEvent.ButtonImpression) {
        adapter.process(
            eventType = EVENT_TYPE_BUTTON_INTERACTION, params = mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_PAGE to event.flyerPage.toString(),
                KEY_ACTION to ACTION_TYPE_IMPRESSION
            )
        )
    }

    /**
     * The impression of the menu itself is sent as an entry interaction with act "i", not as a
     * button event. It adds the retailer id as a string.
     */
    override fun processFlyerMenuFlyerMenuImpression(event: FlyerMenuEvent.FlyerMenuImpression) {
        adapter.process(
            eventType = EVENT_TYPE_ENTRY_INTERACTION, params = mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_PAGE to event.flyerPage.toString(),
                KEY_RETAILER_ID to event.retailerId.toString(),
                KEY_ACTION to ACTION_TYPE_IMPRESSION
            )
        )
    }

    /**
     * Shares type "ei" with the menu impression. It uses act "c" and adds itemLabel as given,
     * under the key index_entry.
     */
    override fun processFlyerMenuItemSelected(event: FlyerMenuEvent.ItemSelected) {
        adapter.process(
            eventType = EVENT_TYPE_ENTRY_INTERACTION, params = mapOf(
                KEY_FLYER_ID to event.flyerId.toString(),
                KEY_FLYER_PAGE to event.flyerPage.toString(),
                KEY_RETAILER_ID to event.retailerId.toString(),
                KEY_LABEL_ENTRY to event.itemLabel,
                KEY_ACTION to ACTION_TYPE_CLICK
            )
        )
    }

    /**
     * Wire values sent to the adapter. "fid" and "fp" match the keys used by the flyer insert
     * processor, and "c" and "i" are the only act values these handlers send.
     */
    private companion object {
        const val EVENT_TYPE_BUTTON_INTERACTION = "bi"
        const val EVENT_TYPE_ENTRY_INTERACTION = "ei"
        const val ACTION_TYPE_CLICK = "c"
        const val ACTION_TYPE_IMPRESSION = "i"
        const val KEY_FLYER_ID = "fid"
        const val KEY_FLYER_PAGE = "fp"
        const val KEY_RETAILER_ID = "retailer_id"
        const val KEY_LABEL_ENTRY = "index_entry"
        const val KEY_ACTION = "act"
    }


}
