/*
 * Handles an open_external_link deep link whose URL reaches the base class as extra, and opens
 * that URL in a browser. The URL is decoded when the object is built and checked in init, so
 * validity is settled before any launch.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.net.Uri
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.remote.UriHelper
import it.jalvatia.android.utils.intent.ImplicitIntent

class OpenExternalLinkDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>,
    url: String
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments, url) {

    /**
     * Initialized before the init block runs, so isValidLink sees the decoded value; a null decode
     * result becomes an empty string.
     */
    private val decodedUrl = Uri.decode(extra) ?: ""

    init {
        isDeepLinkValid = isValidLink()
    }

    private fun isValidLink(): Boolean {
        return when {
            // Checks run in order: first a missing URL or no segments, then a URL that UriHelper
            // rejects, then a wrong first segment or an empty decoded URL.
            extra.isNullOrEmpty() || deepLinkSegments.isEmpty() -> false
            !UriHelper.isValidUrl(decodedUrl) -> false
            deepLinkSegments[0] != ACTION_NAMES[0]
                || decodedUrl.isEmpty() -> false
            else -> true
        }
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        // The page is opened directly, so no intent is reported through onCorrectResult.
        ImplicitIntent.browsePage(context, decodedUrl)
        onCorrectResult(null)
    }

    companion object {
        val ACTION_NAMES = arrayOf("_actions/open_external_link")

        const val URL_QUERY_KEY = "url"
    }
}
