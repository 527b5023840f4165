/*
 * Fetches the advertising ID on a background IO coroutine and stores it in preferences when it is
 * non-empty. A null or empty ID and any thrown error are only logged, and the caller gets no
 * result back.
 */
@file:JvmName("AdvertisingIdUpdaterKt")

package it.jalvatia.android.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import it.jalvatia.android.data.local.preference.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

fun updateAdvertisingIdAsync(context: Context) {
    // Each call builds its own scope, and the SupervisorJob keeps a failing child from cancelling
    // its parent job.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    scope.launch {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val idAdv = info.id
            if (idAdv.isNullOrEmpty()) {
                Timber.w("Advertising ID is null or empty")
            } else {
                PreferencesHelper.setAdvertisingId(idAdv)
                Timber.v("Advertising ID: $idAdv, limited?${info.isLimitAdTrackingEnabled} ")
            }
        } catch (e: Throwable) {
            Timber.e("error updateAdvertisingIdAsync $e")
        } finally {
            // Cancels the per-call scope once the lookup ends, whether it succeeded or threw.
            scope.cancel()
        }
    }
}
