/*
 * Fetches the install referrer until it has been delivered. start returns at once when the
 * preference marks it as sent; otherwise it asks the client wrapper and passes the URL to the
 * caller.
 */
package it.jalvatia.android.analytics.install.installreferrer

import android.content.Context

class InstallReferrerImpl(
    private val preferenceInstallReferrer: PreferenceInstallReferrer = PreferenceInstallReferrerImpl(),
    private val installReferrerClientWrapper: InstallReferrerClientWrapper = InstallReferrerClientWrapperImpl()
) : InstallReferrer {
    override fun start(context: Context, onGetReferrer: (String) -> Unit) {
        if (preferenceInstallReferrer.isInstallReferrerWasSent()) return
        requestReferrer(context, onGetReferrer)
    }

    private fun requestReferrer(context: Context, onGetReferrer: (String) -> Unit) {
        installReferrerClientWrapper.startReferrer(context) { referrerUrl: String ->
            onGetReferrer(referrerUrl)
            // The flag is set only after the callback returns, so if the callback throws, a later
            // start requests the referrer again.
            preferenceInstallReferrer.setInstallReferrerSent()
        }
    }
}
