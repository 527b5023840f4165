/*
 * Routes just one variant, OnGeolocation; a subclass implements its handler and the final process
 * calls it for matching events.
 */
package com.melretec.sftracker.dvc.localization.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.localization.LocalizationEvent

/**
 * Dispatches LocalizationEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractLocalyticsLocalizationClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        // Any other event, including other LocalizationEvent types, is ignored since there is no
        // else branch.
        when (event) {
            is LocalizationEvent.OnGeolocation -> processLocalizationOnGeolocation(event)
        }
    }

    abstract fun processLocalizationOnGeolocation(event: LocalizationEvent.OnGeolocation)
}
