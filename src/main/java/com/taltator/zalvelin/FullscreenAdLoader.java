/*
 * Loads fullscreen ads through the shared AdLoader path with one added step. Before each load the
 * ad receives the current video-mute setting, and any ad that is not a FullscreenAd is rejected
 * instead of loaded.
 */
package com.taltator.zalvelin;

import android.util.Log;

import androidx.annotation.NonNull;

import com.taltator.zalvelin.ad.Ad;
import com.taltator.zalvelin.ad.FullscreenAd;
import com.taltator.zalvelin.config.AdConfig;
import com.taltator.zalvelin.module.Logger;
import com.taltator.zalvelin.module.TargetingInformation;

final class FullscreenAdLoader extends AdLoader {

    /**
     * Read only inside performAdLoad, so a change takes effect on the next load and not on an ad
     * that is already loading.
     */
    private boolean muteVideoAds;

    FullscreenAdLoader(@NonNull final PlacementSize adSize, boolean enableAdLoading, boolean enableUnusedAdCaching) {
        super(adSize, enableAdLoading, enableUnusedAdCaching);
    }

    @Override
    boolean performAdLoad(@NonNull final Ad ad, @NonNull final AdConfig newAdConfig, @NonNull final BannerSize adSize, final TargetingInformation targetingInformation) {
        if (ad instanceof FullscreenAd) {
            ((FullscreenAd) ad).muteVideoAds(muteVideoAds);
            return super.performAdLoad(ad, newAdConfig, adSize, targetingInformation);
        } else {
            if (Logger.isLoggable(Log.ERROR)) {
                // Returning false without calling super means the base loader never sees this ad.
                Logger.e(this, "Returned ad is not an instance of FullscreenAd! Aborting load.");
            }
            return false;
        }
    }

    void muteVideoAds(final boolean muteVideoAds) {
        this.muteVideoAds = muteVideoAds;
    }
}
