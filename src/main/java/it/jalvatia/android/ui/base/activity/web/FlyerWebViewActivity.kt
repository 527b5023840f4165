package it.jalvatia.android.ui.base.activity.web

import android.os.Bundle
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * A flyer published as a web page: the url in [EXTRA_URL] when given, else the publication url of
 * the flyer in [EXTRA_FLYER]. The retailer, category and S2S extras travel with the flyer.
 */
class FlyerWebViewActivity : BaseWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null || !intent.getStringExtra(EXTRA_URL).isNullOrEmpty()) return
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Flyer>(EXTRA_FLYER)?.publicationUrl?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
    }

    companion object {
        const val EXTRA_FLYER = "FlyerWebViewActivity.flyer"
        const val EXTRA_RETAILER_ID = "FlyerWebViewActivity.retailerId"
        const val EXTRA_FLYER_CATEGORY = "FlyerWebViewActivity.fCat"
        const val EXTRA_FLYER_IS_S2S = "FlyerWebViewActivity.isS2S"
    }
}
