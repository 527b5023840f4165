package it.jalvatia.android.ui.base.activity.web

import android.content.Intent
import android.os.Bundle
import it.jalvatia.android.ui.base.activity.IntentBuilder

class WebViewActivityUrlBuilder : IntentBuilder<WebViewActivityUrlBuilder>() {

    private var url: String? = null
    /**
     * Starts false; only external() sets it, and nothing resets it.
     */
    private var external = false

    /**
     * Falls back to BaseWebViewActivity when no activity class was given.
     */
    override fun makeIntent(): Intent =
        Intent(context, activityClass ?: BaseWebViewActivity::class.java)

    override fun build(): WebViewActivityUrlBuilder {
        super.build()

        val extras = Bundle().apply {
            // A null url is still written, as a null string extra.
            putString(BaseWebViewActivity.EXTRA_URL, url)
            putBoolean(BaseWebViewActivity.EXTRA_EXTERNAL, external)
            putSerializable("BaseSessionActivity.extraSource", source)
        }

        intent.putExtras(extras)
        return this
    }

    fun external() = this.also { external = true }

    fun url(url: String?) = this.also { this.url = url }
}
