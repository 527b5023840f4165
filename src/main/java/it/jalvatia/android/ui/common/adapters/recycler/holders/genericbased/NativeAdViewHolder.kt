/*
 * Shows a wrapped Google Mobile Ads native ad inside a RecyclerView grid item. The view references
 * come lazily from the item binding. fill copies the ad's headline and call-to-action into them,
 * registers those views as the ad's assets on the NativeAdView, and then passes the ad over.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import it.jalvatia.android.ads.contract.model.DcNativeAd
import it.jalvatia.android.databinding.ItemGridNativeAdBinding

class NativeAdViewHolder(itemBinding: ItemGridNativeAdBinding, private val isDebug: Boolean = false) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val adView: NativeAdView  by lazy {
        itemBinding.adView
    }

    private val advertiserView: TextView  by lazy {
        itemBinding.nativeAdHeaderText
    }

    private val mediaView: MediaView  by lazy {
        itemBinding.nativeAdBanner
    }

    private val titleView: TextView  by lazy {
        itemBinding.nativeAdTitle
    }

    private val ctaView: TextView  by lazy {
        itemBinding.nativeAdCta
    }

    fun fill(adWrapper: DcNativeAd) {
        // When the wrapper holds no native ad, fill changes no view, so a recycled holder keeps
        // the content of its last bind.
        adWrapper.nativeAd?.let { nativeAd ->
            if (isDebug) {
                advertiserView.text = nativeAd.advertiser
            }
            titleView.text = nativeAd.headline
            ctaView.text = nativeAd.callToAction
            adView.headlineView = titleView
            adView.mediaView = mediaView
            adView.callToActionView = ctaView
            // setNativeAd comes after the asset views are assigned, so the SDK receives the ad
            // with the headline, media and call-to-action views already in place.
            adView.setNativeAd(nativeAd)
        }
    }
}
