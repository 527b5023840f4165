package it.jalvatia.android.ui.base.activity.web

import android.content.Intent
import android.os.Bundle
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import it.jalvatia.android.ui.base.activity.IntentBuilder

class WebViewActivityHtmlBuilder : IntentBuilder<WebViewActivityHtmlBuilder>() {

    /**
     * 0 means no resource was given; build() still writes it into the extras.
     */
    @RawRes
    private var htmlResource = 0

    @StringRes
    private var titleResource = 0

    fun html(@RawRes htmlResource: Int) = this.also { this.htmlResource = htmlResource }

    fun title(@StringRes titleResource: Int) = this.also { this.titleResource = titleResource }

    override fun build(): WebViewActivityHtmlBuilder {
        // The base build runs first; the extras below are then put on intent.
        super.build()

        val extras = Bundle().apply {
            putInt(BaseWebViewActivity.EXTRA_HTML, htmlResource)
            putInt(BaseWebViewActivity.EXTRA_TITLE, titleResource)
            // A literal key, so it must stay identical to the one the receiving activity reads.
            putSerializable("BaseSessionActivity.extraSource", source)
        }

        intent.putExtras(extras)
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context, BaseWebViewActivity::class.java)
    }
}
