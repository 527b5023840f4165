package it.jalvatia.android.ui.cardplus.utils

import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Default advertisingIdProvider of CardPlusContractImpl, where a null id skips the retargeting
 * request.
 */
internal object AdvertisingIdProvider : (Boolean) -> String? {
    /**
     * Return user advertisingId if user allows profiling, else return a zeroed advertising id
     */
    private fun resolveAdvertisingId(isAdvertisingEnabled: Boolean) =
        if (isAdvertisingEnabled) {
            // The placeholder branch is never null, so any null comes from here.
            PreferencesHelper.getAdvertisingId()
        } else {
            "00000000-0000-0000-0000-000000000000"
        }

    /**
     * Return user advertisingId if user allows profiling, else return a zeroed advertising id
     * @param isProfilingGranted true if user allows profiling
     */
    override fun invoke(isProfilingGranted: Boolean): String? =
            resolveAdvertisingId(isProfilingGranted)
}
