package it.jalvatia.android

import android.app.Application
import it.jalvatia.android.utils.onApplicationCreate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a Boolean flow and notifies ApplicationSender (onApplicationCreate) for every emission.
 */
class ApplicationCreateCollector(private val application: Application) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleApplicationReady(value)
    }

    /**
     * Runs whether the emitted value is true or false, since the flag is never read.
     */
    private fun handleApplicationReady(value: Boolean) {
        onApplicationCreate(application)
    }
}
