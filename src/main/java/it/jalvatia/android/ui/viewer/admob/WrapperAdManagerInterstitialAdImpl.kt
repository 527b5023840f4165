/*
 * Wraps the Google Mobile Ads Ad Manager interstitial. load fetches an ad asynchronously, and its
 * callback stores the ad together with a loaded flag. show displays the stored ad once and then
 * clears both. The context is held weakly, so load and show do nothing after it has been
 * collected. Exceptions from either call are caught, passed to trowExceptionIfIsDebug, and logged.
 * App events named inter_click and inter_imprex from the shown ad are forwarded to the tracker as
 * click and impression events.
 */
package it.jalvatia.android.ui.viewer.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.admanager.AppEventListener
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.interstitial.InterstitialEvent
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.utils.ext.trowExceptionIfIsDebug
import java.lang.ref.WeakReference
import timber.log.Timber

class WrapperAdManagerInterstitialAdImpl(
    context: Context,
    private val tracker: SFTracker = SFTrackerProvider.get()
) : WrapperAdManagerInterstitialAd {

    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Tracks whether interstitialAd holds a showable ad. It is set true only in onAdLoaded and
     * cleared on a failed load or after show.
     */
    private var interstitialLoaded = false
    /**
     * The weak reference does not keep the context alive. If the context is gone, load and show
     * silently skip their work.
     */
    private val contextRef = WeakReference(context)

    override fun load(adUnitId: String, adManagerAdRequest: AdManagerAdRequest) {
        try {
            contextRef.get()?.let { context ->
                AdManagerInterstitialAd.load(
                    context, adUnitId, adManagerAdRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            super.onAdFailedToLoad(error)
                            // A failed load also drops an ad stored by an earlier load, so a
                            // failed reload leaves nothing to show.
                            interstitialAd = null
                            interstitialLoaded = false
                        }

                        override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                            super.onAdLoaded(adManagerInterstitialAd)
                            interstitialAd = adManagerInterstitialAd
                            interstitialLoaded = true
                        }
                    })
            }
        } catch (exception: Exception) {
            trowExceptionIfIsDebug(exception)
            Timber.e(exception)
        }
    }

    override fun show() {
        try {
            contextRef.get()?.let { context ->
                interstitialAd?.apply {
                    // The listener is attached just before showing, so this ad's click and
                    // impression events reach trackInterstitialEvent.
                    appEventListener = createAppEventListener()
                    // A context that is not an Activity makes this cast throw. The catch below
                    // handles it, and the ad stays stored because the clearing lines are skipped.
                    show(context as Activity)
                    // An interstitial can be shown only once, so it is released after showing.
                    interstitialAd = null
                    interstitialLoaded = false
                }
            }
        } catch (exception: Exception) {
            trowExceptionIfIsDebug(exception)
            Timber.e(exception)
        }
    }

    private fun createAppEventListener(): AppEventListener {
        return AppEventListener { name: String, info: String ->
            trackInterstitialEvent(name, info)
        }
    }

    override val interstitialIsLoaded: Boolean
        get() = interstitialLoaded

    override fun setImmersiveMode(isImmersiveMode: Boolean) {
        // Has no effect if no ad has finished loading yet.
        interstitialAd?.let { it.setImmersiveMode(isImmersiveMode) }
    }

    /**
     * Returns Unit when an event is tracked and null for an empty or unrecognized name. The
     * listener lambda ignores the result.
     */
    private fun trackInterstitialEvent(name: String, info: String): Unit? {
        return if (name.isNotEmpty()) {
            when (name) {
                "inter_click" -> tracker.trackEvent(InterstitialEvent.Click(ViewerIdf, info))
                "inter_imprex" -> tracker.trackEvent(InterstitialEvent.Impression(ViewerIdf, info))
                else -> null
            }
        } else null
    }
}
