package it.jalvatia.android.ui.base.activity.web

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * Web view for the app's own pages (side menu pages, member get member, web links of the app):
 * their javascript can use the app's API ([MelmeRioApp], e.g. to share).
 */
class DCWebViewActivity : BaseWebViewActivity() {

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    override fun setupWebView(webView: WebView) {
        super.setupWebView(webView)
        webView.addJavascriptInterface(MelmeRioApp(this), JAVASCRIPT_INTERFACE_NAME)
    }

    companion object {
        const val JAVASCRIPT_INTERFACE_NAME = "MelmeRioApp"
    }
}
