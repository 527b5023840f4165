/*
 * Builds a new Ad Manager banner view on each load, keeps it in adView and reports the outcome to
 * the callback together with that view. destroy releases the current view. load calls destroy
 * first, so a repeated load never leaves an older view held by this object.
 */
package it.jalvatia.android.ui.gridheader.dfp

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.gridheader.Masthead
import it.jalvatia.android.ui.gridheader.MastheadLoadCallback
import timber.log.Timber

/**
 * A masthead served by Ad Manager on [adUnit]; the category slug (or [customSlug]) goes into the
 * request's targeting. [prebidAdUnit], when set, is passed as targeting too.
 */
class DfpMastheadAdapter(
    private val adUnit: String,
    private val prebidAdUnit: String?,
    private val source: ImpressionIdentifier,
    private val category: Category?,
    private val callback: MastheadLoadCallback,
    private val isTablet: Boolean,
    private val customSlug: String?
) : Masthead {

    private var adView: AdManagerAdView? = null

    override fun load(context: Context) {
        destroy()
        val view = AdManagerAdView(context).apply {
            adUnitId = adUnit
            // Tablets ask for the 728x90 leaderboard size; other devices ask for the standard
            // banner size.
            setAdSizes(if (isTablet) AdSize(728, 90) else AdSize.BANNER)
        }
        // The listener holds the local view, so the callback gets the view that actually loaded
        // even if adView is replaced later.
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                callback.onMastheadLoaded(this@DfpMastheadAdapter, view)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Timber.d("Masthead not loaded for $source: ${loadAdError.message}")
                callback.onMastheadFailed(this@DfpMastheadAdapter)
            }
        }
        adView = view
        // The category's slug takes precedence over customSlug; with neither, no category
        // targeting is sent.
        val request = AdManagerAdRequest.Builder().apply {
            (category?.slug ?: customSlug)?.let { addCustomTargeting("category", it) }
            prebidAdUnit?.let { addCustomTargeting("prebid_adunit", it) }
        }.build()
        view.loadAd(request)
    }

    override fun destroy() {
        // With no view held this does nothing, so calling it twice in a row changes nothing.
        adView?.destroy()
        adView = null
    }
}
