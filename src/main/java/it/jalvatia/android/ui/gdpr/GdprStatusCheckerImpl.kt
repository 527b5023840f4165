/*
 * Decides whether the privacy policy and profiling consent screens should be shown. It does this
 * by comparing a remote version string with the version stored in the user's settings under the
 * current country code. Both checks follow the same order. An empty remote version hides the
 * screen, and stored settings lacking a version for this country also hide it. Otherwise any
 * mismatch shows it. Null settings mean nothing was ever stored and are treated as a first
 * installation.
 */
package it.jalvatia.android.ui.gdpr

import com.melretec.location.country.CountryManager
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.gdpr.GdprUserSettings
import it.jalvatia.android.utils.gdpr.PermissionKey

class GdprStatusCheckerImpl(
    private val countryManager: CountryManager = getCountryManager()
) : GdprStatusChecker {

    private fun privacyPolicyVersion(gdprUserSettings: GdprUserSettings?): String? =
        gdprUserSettings?.privacyPolicy
            ?.versionByCountry
            ?.get(currentCountryCode)
            ?.version

    private fun profilingVersion(gdprUserSettings: GdprUserSettings?): String? =
        gdprUserSettings?.otherPermissions
            ?.get(PermissionKey.PROFILING)
            ?.versionByCountry
            ?.get(currentCountryCode)
            ?.version

    override fun checkShowViewPrivacyPolicyVersionChanged(
        gdprUserSettings: GdprUserSettings?,
        privacyPolicyRemoteVersion: String?
    ): Boolean = when {

        privacyPolicyRemoteVersion.isNullOrEmpty() -> false

        // When settings are null this case is skipped and the else compares against null, so any
        // non-empty remote version, e.g. "abc", yields true.
        hasSettings(gdprUserSettings) && isPrivacyPolicyVersionMissing(gdprUserSettings) -> false

        else -> privacyPolicyRemoteVersion != privacyPolicyVersion(gdprUserSettings)
    }

    override fun checkShowViewProfiling(
        gdprUserSettings: GdprUserSettings?,
        profilingRemoteVersion: String?
    ): Boolean = when {

        profilingRemoteVersion.isNullOrEmpty() -> false

        // A null or empty permissions map skips this case, so the else compares remote "0" against
        // null and returns true. A map that holds other keys but no profiling entry returns false
        // here instead.
        hasOtherPermissions(gdprUserSettings) && isProfilingVersionMissing(gdprUserSettings) -> false

        else -> profilingRemoteVersion != profilingVersion(gdprUserSettings)
    }

    override fun checkFirstInstallationPrivacyPolicy(gdprUserSettings: GdprUserSettings?): Boolean =
        gdprUserSettings == null

    /**
     * A missing profiling entry or missing settings count as not granted.
     */
    override fun checkProfilingIsAccepted(gdprUserSettings: GdprUserSettings?): Boolean =
        gdprUserSettings
            ?.otherPermissions
            ?.get(PermissionKey.PROFILING)
            ?.wasGranted
            ?: false

    /**
     * Read on every call, so a country switch changes which stored version is compared. Before a
     * country is set it is empty, which matches no stored version.
     */
    private val currentCountryCode: String
        get() = countryManager.countryCodeForCurrentCountry.orEmpty()

    private fun hasSettings(gdprUserSettings: GdprUserSettings?): Boolean =
        gdprUserSettings != null

    private fun isPrivacyPolicyVersionMissing(gdprUserSettings: GdprUserSettings?): Boolean =
        privacyPolicyVersion(gdprUserSettings) == null

    private fun hasOtherPermissions(gdprUserSettings: GdprUserSettings?): Boolean =
        !gdprUserSettings?.otherPermissions.isNullOrEmpty()

    private fun isProfilingVersionMissing(gdprUserSettings: GdprUserSettings?): Boolean =
        profilingVersion(gdprUserSettings) == null
}
