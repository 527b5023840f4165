/*
 * Supplies the fullscreen placement's AdProvider and keeps the FullscreenAdLoader it creates, so
 * mute changes can be forwarded to it.
 */
package com.taltator.zalvelin;

import androidx.annotation.NonNull;

final class FullscreenAdProvider extends AdProvider {

    private FullscreenAdLoader loader;

    FullscreenAdProvider(@NonNull final PlacementStats placementStats, @NonNull final String adNetworkId) {
        super(PlacementSize.Fullscreen, placementStats, adNetworkId, true, true);
    }

    @NonNull
    @Override
    AdLoader createAdLoader(@NonNull final PlacementSize adSize, boolean enableAdLoading, boolean enableUnusedAdCaching) {
        loader = new FullscreenAdLoader(adSize, enableAdLoading, enableUnusedAdCaching);
        return loader;
    }

    /**
     * loader is assigned only in createAdLoader, so this must run after that call; until then
     * loader is null.
     */
    void muteVideoAds(final boolean muteVideoAds) {
        loader.muteVideoAds(muteVideoAds);
    }
}
