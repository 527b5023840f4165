package it.jalvatia.android.ui.base.activity.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import it.jalvatia.android.R
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.utils.intent.ImplicitIntent

/**
 * Shows a web page: the url in [EXTRA_URL], or the raw html resource in [EXTRA_HTML] with the
 * title in [EXTRA_TITLE]. With [EXTRA_EXTERNAL], the links tapped in the page open in the
 * browser instead of here. Opened through [WebViewActivityUrlBuilder] / [WebViewActivityHtmlBuilder].
 */
open class BaseWebViewActivity : BaseActivity() {

    protected open val webView: WebView by lazy { requireNotNull(findViewById<WebView>(R.id.web_view)) }

    private val openLinksOutside: Boolean
        get() = intent.getBooleanExtra(EXTRA_EXTERNAL, false)

    /**
     * Sets the layout; a subclass with its own layout must still provide [webView].
     */
    protected open fun setupContentView() {
        setContentView(R.layout.activity_base_web_view)
    }

    /**
     * Whether the action bar shows the title and the up button.
     */
    protected open fun isDefaultToolbarEnabled() = true

    /**
     * Settings of the web view, before anything is loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected open fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (!openLinksOutside) return false
                ImplicitIntent.browsePage(this@BaseWebViewActivity, request.url.toString())
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView()
        if (isDefaultToolbarEnabled()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            intent.getIntExtra(EXTRA_TITLE, 0).takeIf { it != 0 }?.let { setTitle(it) }
        }
        setupWebView(webView)
        // A restored web view reloads its own state; only a new screen loads the page.
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) return
        val htmlResource = intent.getIntExtra(EXTRA_HTML, 0)
        val url = intent.getStringExtra(EXTRA_URL)
        when {
            htmlResource != 0 -> loadHtml(htmlResource)
            !url.isNullOrEmpty() -> loadUrl(url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Loads [url] in the web view.
     */
    protected open fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    private fun loadHtml(htmlResource: Int) {
        val html = resources.openRawResource(htmlResource).bufferedReader().use { it.readText() }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * The url shown now, null before anything is loaded.
     */
    fun getCurrentUrl(): String? = webView.url

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the pages opened inside the web view before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_URL = "BaseWebViewActivity.url"
        const val EXTRA_EXTERNAL = "BaseWebViewActivity.external"
        const val EXTRA_HTML = "BaseWebViewActivity.html"
        const val EXTRA_TITLE = "BaseWebViewActivity.title"
    }
}
