/*
 * Base for a cluster processor that maps each of the four flyer menu event subtypes to its own
 * abstract handler, so a subclass writes only the handlers.
 */
package com.melretec.sftracker.dvc.viewer.flyermenu.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.viewer.flyermenu.FlyerMenuEvent

/**
 * Dispatches FlyerMenuEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullyFlyerMenuClusterProcessor : ClusterProcessor {

    /**
     * Final, so a subclass cannot change the type-to-handler mapping.
     */
    final override fun process(event: Event) {
        when (event) {
            is FlyerMenuEvent.ButtonClick -> processFlyerMenuButtonClick(event)
            is FlyerMenuEvent.ButtonImpression -> processFlyerMenuButtonImpression(event)
            is FlyerMenuEvent.FlyerMenuImpression -> processFlyerMenuFlyerMenuImpression(event)
            is FlyerMenuEvent.ItemSelected -> processFlyerMenuItemSelected(event)
        }
    }

    abstract fun processFlyerMenuButtonClick(event: FlyerMenuEvent.ButtonClick)

    abstract fun processFlyerMenuButtonImpression(event: FlyerMenuEvent.ButtonImpression)

    /**
     * Handles the impression of the menu itself, as opposed to the button impression above.
     */
    abstract fun processFlyerMenuFlyerMenuImpression(event: FlyerMenuEvent.FlyerMenuImpression)

    abstract fun processFlyerMenuItemSelected(event: FlyerMenuEvent.ItemSelected)
}
