package it.jalvatia.android.utils.gdpr

/**
 * The version of a consent accepted or refused in one country.
 */
data class GdprPermissionVersion(
    val version: String,
    val granted: Boolean
)

/**
 * One consent: [wasGranted] is the answer given last; [versionByCountry] holds the version answered
 * in each country code.
 */
data class GdprPermissionSettings(
    val wasGranted: Boolean,
    val versionByCountry: Map<String, GdprPermissionVersion>
)

data class GdprUserSettings(
    val privacyPolicy: GdprPermissionSettings,
    val otherPermissions: Map<PermissionKey, GdprPermissionSettings>
)

/**
 * The privacy policy [policyId] (its version) accepted, or not, in the country [countryId].
 */
data class PrivacyPolicyRecord(
    val countryId: String,
    val policyId: String,
    val isChecked: Boolean
)
