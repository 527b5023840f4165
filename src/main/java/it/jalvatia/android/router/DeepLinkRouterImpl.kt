/*
 * Opens deep links inside the app by passing the url and the tracking source to
 * ExplicitIntent.browseInternalPage, with the context given at construction.
 */
package it.jalvatia.android.router

import android.content.Context
import com.melretec.common.router.DeepLinkRouter
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.utils.intent.ExplicitIntent

class DeepLinkRouterImpl(private val context: Context) : DeepLinkRouter {

    override fun openDeepLinkInternalMode(url: String?, source: ImpressionIdentifier) {
        ExplicitIntent.browseInternalPage(context, url, source)
    }
}
