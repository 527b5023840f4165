package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.remote.UriHelper
import it.jalvatia.android.ui.base.activity.web.DCWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder

/**
 * Opens the page given in the "url" query parameter inside the app's web view, e.g.
 * "/_screens/webview?url=https%3A%2F%2Fexample.com". The link's [extras] go along to the web view.
 */
class WebViewDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>,
    url: String,
    private val extras: Bundle?,
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments, url) {

    /**
     * extra carries the url given to the base class, already decoded by Uri.getQueryParameter.
     */
    private val decodedUrl = extra ?: ""

    init {
        isDeepLinkValid = deepLinkSegments.isNotEmpty() &&
            deepLinkSegments[0] in ACTION_NAMES &&
            decodedUrl.isNotEmpty() &&
            UriHelper.isValidUrl(decodedUrl)
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        val intent = WebViewActivityUrlBuilder()
            .with(context)
            .from(source)
            .toActivity(DCWebViewActivity::class.java)
            .url(decodedUrl)
            .build()
            .intent()
        extras?.let { intent.putExtras(it) }
        onCorrectResult(intent)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/webview")

        const val URL_QUERY_KEY = "url"
    }
}
