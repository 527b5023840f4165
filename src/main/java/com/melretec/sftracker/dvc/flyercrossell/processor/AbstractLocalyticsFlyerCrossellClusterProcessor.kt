/*
 * Routes cross-sell impressions to one abstract handler; any other Event matches no branch of the
 * when and does nothing.
 */
package com.melretec.sftracker.dvc.flyercrossell.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellEvent

/**
 * Dispatches FlyerCrossellEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractLocalyticsFlyerCrossellClusterProcessor : ClusterProcessor {

    /**
     * Final, so subclasses implement only the handler and cannot change the routing.
     */
    final override fun process(event: Event) {
        when (event) {
            is FlyerCrossellEvent.Impression -> processFlyerCrossellImpression(event)
        }
    }

    abstract fun processFlyerCrossellImpression(event: FlyerCrossellEvent.Impression)
}
