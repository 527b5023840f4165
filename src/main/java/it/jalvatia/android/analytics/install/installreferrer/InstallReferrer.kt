package it.jalvatia.android.analytics.install.installreferrer

import android.content.Context

/**
 * Delivers the Play Store install referrer once per install.
 */
interface InstallReferrer {
    fun start(context: Context, onGetReferrer: (String) -> Unit)
}
