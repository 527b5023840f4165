package it.jalvatia.android.analytics.install.installreferrer

/**
 * Remembers whether the install referrer has already been delivered.
 */
interface PreferenceInstallReferrer {
    fun isInstallReferrerWasSent(): Boolean
    fun setInstallReferrerSent()
}
