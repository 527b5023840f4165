package it.jalvatia.android.ui.gdpr.utility

/**
 * The versions in force of the privacy policy and of the profiling consent.
 */
interface GdprRemoteVersionProvider {
    fun getVersionPrivacyPolicy(privacyPolicyUrl: String?): String?
    fun getVersionProfiling(): String
}
