/*
 * Subclasses implement the two interstitial handlers; the final process picks one by the event's
 * runtime type.
 */
package com.melretec.sftracker.dvc.interstitial.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.interstitial.InterstitialEvent

/**
 * Dispatches InterstitialEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractLocalyticsInterstitialClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        // As a statement over Event the when needs no else, so any other event type, including a
        // new InterstitialEvent variant, is dropped.
        when (event) {
            is InterstitialEvent.Impression -> processInterstitialImpression(event)
            is InterstitialEvent.Click -> processInterstitialClick(event)
        }
    }

    abstract fun processInterstitialImpression(event: InterstitialEvent.Impression)

    abstract fun processInterstitialClick(event: InterstitialEvent.Click)
}
