package it.jalvatia.android.ui.gdpr

import it.jalvatia.android.utils.gdpr.GdprUserSettings

/**
 * Decides, from the stored GDPR answers and the versions in force, which consent steps to show.
 */
interface GdprStatusChecker {
    fun checkShowViewPrivacyPolicyVersionChanged(gdprUserSettings: GdprUserSettings?, privacyPolicyRemoteVersion: String?): Boolean
    fun checkShowViewProfiling(gdprUserSettings: GdprUserSettings?, profilingRemoteVersion: String?): Boolean
    fun checkFirstInstallationPrivacyPolicy(gdprUserSettings: GdprUserSettings?): Boolean
    fun checkProfilingIsAccepted(gdprUserSettings: GdprUserSettings?): Boolean
}
