/*
 * Subclasses implement three registration handlers; the final process routes by event type and
 * calls the ApiError handler with no argument, since that object carries no data.
 */
package com.melretec.sftracker.dvc.registration.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.registration.RegistrationEvent

/**
 * Dispatches RegistrationEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractLocalyticsRegistrationClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        when (event) {
            is RegistrationEvent.Impression -> processRegistrationImpression(event)
            is RegistrationEvent.RegistrationComplete -> processRegistrationRegistrationComplete(event)
            // ApiError is an object, so it is matched by equality rather than with is; any other
            // event is ignored because the when has no else.
            RegistrationEvent.ApiError -> processRegistrationApiError()
        }
    }

    abstract fun processRegistrationImpression(event: RegistrationEvent.Impression)

    abstract fun processRegistrationRegistrationComplete(event: RegistrationEvent.RegistrationComplete)

    abstract fun processRegistrationApiError()
}
