/*
 * Stateless checks and normalisations for Uri and URL strings, mostly testing whether the scheme,
 * host or first path segment is present.
 */
package it.jalvatia.android.data.remote

import android.net.Uri
import androidx.core.net.toUri
import it.jalvatia.android.R
import it.jalvatia.android.utils.DCResources
import java.net.URL
import kotlin.jvm.JvmStatic

object UriHelper {

    /**
     * Check if a Uri respect DVC logic
     *
     * @param uri: Uri to analized
     * @return true if uri is valid
     */
    @JvmStatic
    fun checkUri(uri: Uri): Boolean {
        // Requires a non-empty scheme and a non-empty first path segment, so a URI with only a
        // scheme and host fails.
        return (validateUri(uri)
            && !uri.pathSegments.isNullOrEmpty()
            && uri.pathSegments[0].isNotEmpty())
    }

    @JvmStatic
    fun normalizeHost(host: String?): String {
        return host?.removePrefix("www.") ?: ""
    }

    fun compareUriScheme(uri: Uri?, scheme: String) =
        validateUri(uri) && (scheme.isNotEmpty() && uri?.scheme == scheme)

    fun isValidUrl(url: String?) = try {
        URL(url)
        true
    } catch (t: Throwable) {
        false
    }

    @Suppress("DEPRECATION")
    fun normalizeUri(uri: Uri): Uri {
        // Removes every occurrence of the scheme prefix, not just a leading one.
        return uri.toString()
            .replace(DCResources.getString(R.string.facebook_uri_scheme) + "://", "")
            .toUri()
    }

    @JvmStatic
    fun isValidHost(uri: Uri?): Boolean {
        return !uri?.host.isNullOrEmpty()
    }

    fun validateUri(uri: Uri?): Boolean {
        return !uri?.scheme.isNullOrEmpty()
    }
}
