package com.melretec.common.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Opens web content: in the browser, or in one of the app's web view screens.
 */
interface WebViewRouter {

    /**
     * Opens [url] in the browser.
     */
    fun openUrl(url: String?)

    /**
     * Opens [url] in the app's web view screen of the given [type], tracked under [source].
     */
    fun openWebView(type: TypeWebView, url: String?, source: ImpressionIdentifier)

    /**
     * The intent of the flyer web view screen showing [url], carrying [extras].
     */
    fun getFlyerWebViewIntent(
        context: Context,
        url: String?,
        componentId: ImpressionIdentifier,
        extras: Bundle
    ): Intent

    enum class TypeWebView {
        DcWeb
    }
}
