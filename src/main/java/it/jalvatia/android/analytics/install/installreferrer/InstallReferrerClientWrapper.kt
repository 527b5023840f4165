package it.jalvatia.android.analytics.install.installreferrer

import android.content.Context

/**
 * Asks the Play Store's install referrer service for the referrer url.
 */
interface InstallReferrerClientWrapper {
    /**
     * [onReferrer] gets the referrer url once the service answers; it is not called when the
     * service is unavailable or fails.
     */
    fun startReferrer(context: Context, onReferrer: (String) -> Unit)
}
