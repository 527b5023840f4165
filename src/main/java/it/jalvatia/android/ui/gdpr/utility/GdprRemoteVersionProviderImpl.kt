/*
 * Supplies version strings for the consent checks. The privacy policy version is an MD5 hash of
 * its URL, memoized per URL, and profiling has a fixed version.
 */
package it.jalvatia.android.ui.gdpr.utility

import it.jalvatia.android.utils.ext.md5

class GdprRemoteVersionProviderImpl : GdprRemoteVersionProvider {

    /**
     * Keyed by URL; entries are only added, never removed.
     */
    private val versionCache = mutableMapOf<String, String>()

    /**
     * Versione della privacy policy: hash MD5 dell'URL, tenuto in cache per URL
     */
    override fun getVersionPrivacyPolicy(privacyPolicyUrl: String?): String? {
        if (privacyPolicyUrl.isNullOrEmpty()) return null

        val cachedValue = versionCache[privacyPolicyUrl]
        if (!cachedValue.isNullOrEmpty()) return cachedValue

        return try {
            md5(privacyPolicyUrl).also {
                versionCache[privacyPolicyUrl] = it
            }
        } catch (exception: Exception) {
            null
        }
    }

    override fun getVersionProfiling(): String = PROFILING_VERSION

    companion object {
        const val PROFILING_VERSION = "0"
    }
}
