/*
 * Writes a debug line through Timber when the banner loads; failures and other callbacks keep
 * AdListener's empty defaults.
 */
package it.jalvatia.android.ui.viewer.admob

import android.content.Context
import com.google.android.gms.ads.AdListener
import timber.log.Timber

/**
 * Logs the bottom banner's load results.
 */
class ViewerAdListener(private val context: Context) : AdListener() {
    override fun onAdLoaded() {
        Timber.d("viewer banner loaded")
    }
}
