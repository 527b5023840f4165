/*
 * Routes web requests three ways. Plain urls go to the browser through ImplicitIntent. App pages
 * start a web view activity through WebViewActivityUrlBuilder, tagged with the tracking source.
 * Flyer pages get an intent built the same way, which is returned to the caller instead of
 * started.
 */
package it.jalvatia.android.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melretec.common.router.WebViewRouter
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.base.activity.web.DCWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.utils.intent.ImplicitIntent

class WebViewRouterImpl(private val context: Context) : WebViewRouter {

    override fun openUrl(url: String?) {
        ImplicitIntent.browsePage(context, url)
    }

    override fun openWebView(type: WebViewRouter.TypeWebView, url: String?, source: ImpressionIdentifier) {
        // This when has a single branch, mapping DcWeb to DCWebViewActivity.
        val activityClass = when (type) {
            WebViewRouter.TypeWebView.DcWeb -> DCWebViewActivity::class.java
        }
        WebViewActivityUrlBuilder()
            .with(context)
            .from(source)
            .toActivity(activityClass)
            .url(url)
            .build()
            .start()
    }

    /**
     * Uses the context passed in, not the router's own, and returns the intent without starting
     * it. The extras are added last, so the caller's bundle overrides any same-named extras the
     * builder set.
     */
    override fun getFlyerWebViewIntent(
        context: Context,
        url: String?,
        componentId: ImpressionIdentifier,
        extras: Bundle
    ): Intent =
        WebViewActivityUrlBuilder()
            .with(context)
            .from(componentId)
            .toActivity(FlyerWebViewActivity::class.java)
            .url(url)
            .build()
            .intent()
            .putExtras(extras)
}
