/*
 * Both flag calls go straight to PreferencesHelper, so this class holds no state and reports
 * whatever that helper has stored.
 */
package it.jalvatia.android.analytics.install.installreferrer

import it.jalvatia.android.data.local.preference.PreferencesHelper

class PreferenceInstallReferrerImpl : PreferenceInstallReferrer {
    override fun isInstallReferrerWasSent(): Boolean = PreferencesHelper.isInstallReferrerWasSent()

    override fun setInstallReferrerSent() {
        PreferencesHelper.setInstallReferrerSent()
    }
}
