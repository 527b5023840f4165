package it.jalvatia.android.analytics.engage

import android.content.Context
import it.jalvatia.android.analytics.updateAdvertisingIdAsync

/**
 * Refreshes the stored advertising id in the background on each call.
 */
class AdvertisingIdUpdater(private val context: Context) : () -> Unit {
    override fun invoke() {
        updateAdvertisingIdAsync(context)
    }
}
